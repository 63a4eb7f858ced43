/*
 * Sets the solar working hours in cloud and local mode, saves them, and opens the screen again to
 * read them back. The cloud test checks SolarStart and SolarEnd in the home's config, and the
 * local test checks the reopened screen. The hours are shown as "H : 00".
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;

import com.dortevia.application.AppTestBase;
import com.dortevia.icannetzero.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Solar working hours. */
@Config(qualifiers = "h1600dp")
public class SolarHoursTest extends AppTestBase {

    @Test
    public void solarWorkingHours() {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        SunlightActivity screen = open(menu, "Solar Working Hours", SunlightActivity.class);
        // 18 : 00 is the end hour shown before any change, and it also tells that the values have
        // loaded.
        waitForText(screen, "18 : 00");
        setHour(screen, R.id.sunlight_ST_value_editText, 7);
        setHour(screen, R.id.sunlight_ET_value_editText, 19);
        click(screen.findViewById(R.id.sunlight_submit_textView));
        waitForText(screen, "Success");
        Map<String, Object> config = homeInCloud().config;
        assertEquals(7, number(config.get("SolarStart")));
        assertEquals(19, number(config.get("SolarEnd")));
        SunlightActivity again = open(menu, "Solar Working Hours", SunlightActivity.class);
        waitForText(again, "7 : 00");
        waitForText(again, "19 : 00");
    }

    @Test
    public void solarWorkingHoursInLocalMode() throws Exception {
        SettingRootViewActivity menu = settingsOf(localHome(), "Home NetZero");
        SunlightActivity screen = open(menu, "Solar Working Hours", SunlightActivity.class);
        // The end field holds a "-" until the device's hours arrive.
        waitUntil("the hours", () -> !text(screen, R.id.sunlight_ET_value_editText).contains("-"));
        // The end hour is set to whichever of 19 and 20 it is not now, so the reopened screen can
        // only show it because of this save.
        int end = text(screen, R.id.sunlight_ET_value_editText).startsWith("20 ") ? 19 : 20;
        setHour(screen, R.id.sunlight_ET_value_editText, end);
        click(screen.findViewById(R.id.sunlight_submit_textView));
        waitForText(screen, "Success");
        waitForText(open(menu, "Solar Working Hours", SunlightActivity.class), end + " : 00");
    }
}
