package com.dortevia.application.utils;

import java.util.Locale;
import java.util.TimeZone;

public class TimezoneUtil {

    /**
     * The phone's zone as "GMT+hh:mm" / "GMT-hh:mm". A short name of another form ("CST", "UTC")
     * is rebuilt from the default zone's raw offset.
     */
    public static String getTimezoneShort(String shortName) {
        // A name such as "GMT+5:30" with a one-digit hour does not match and is rebuilt.
        if (shortName != null && shortName.matches("GMT[+-]\\d{2}:\\d{2}")) {
            return shortName;
        }
        // The raw offset leaves out daylight saving; -210 minutes gives "GMT-03:30".
        int minutes = TimeZone.getDefault().getRawOffset() / 60000;
        return String.format(Locale.US, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+",
                Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }
}
