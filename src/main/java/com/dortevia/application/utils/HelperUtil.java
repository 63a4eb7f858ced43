package com.dortevia.application.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HelperUtil {

    /** The phone's Wi-Fi IPv4 address, or "error" when it has none. */
    public static String getWLANIPAddr(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        // 0 means the Wi-Fi connection has no IPv4 address.
        if (ip == 0) {
            return "error";
        }
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /** The current Wi-Fi name, without the quotes Android puts around it. */
    public static String getWLANSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID();
        // Every quote is removed, including any inside the name itself.
        return ssid == null ? "" : ssid.replace("\"", "");
    }

    /** Seconds since the epoch as "HH:mm". */
    @SuppressLint("SimpleDateFormat")
    public static String timeStampStringToHour_MinuteString(String seconds) {
        // Formats in the phone's default locale and zone; a fraction such as "1700000000.5" is
        // accepted, a non-number throws NumberFormatException.
        return new SimpleDateFormat("HH:mm").format(new Date((long) (Double.parseDouble(seconds) * 1000)));
    }

    /** Seconds since the epoch as "yyyy-MM-dd HH:mm:ss". */
    public static String timeStampStringToTimeString(String seconds) {
        // Locale.US keeps the digits ASCII; the time zone is still the phone's.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date((long) (Double.parseDouble(seconds) * 1000)));
    }

    /** Now, in seconds. */
    public static long timeStampOfCurrent() {
        // Truncates, so any part of a second is dropped.
        return System.currentTimeMillis() / 1000;
    }
}
