package com.dortevia.application.ui.setting;

import static com.dortevia.application.ui.setting.EnergyModeTest.field;
import static com.dortevia.application.ui.setting.EnergyModeTest.number;
import static com.dortevia.application.ui.setting.EnergyModeTest.value;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dortevia.icannetzero.R;

import org.junit.Test;

import java.util.Map;

/** E7 generator port control, E8 generator quiet hours. */
public class GeneratorTest extends DeviceSettingsTestBase {

    private static final String HOME = "AA-7C-1234-56-7890-123";

    @Test
    public void generatorPowerAndSocs() {
        SettingRootViewActivity menu = openSettings("Home NetZero");
        UpcsGeneratorActivity screen = open(menu, "Generator Port", UpcsGeneratorActivity.class);
        waitUntil("the generator settings", () -> value(screen, R.id.cv_maxpower).equals("5000"));
        assertEquals("15", value(screen, R.id.cv_startsoc));
        type(field(screen, R.id.cv_startsoc), "99");
        click(screen.findViewById(R.id.gen_submit_btn));
        waitForText(screen, "'Starting SOC' must be in the range");
        // The start stays 2 % under the backup reserve (28 %).
        type(field(screen, R.id.cv_startsoc), "20");
        type(field(screen, R.id.cv_endsoc), "60");
        type(field(screen, R.id.cv_maxpower), "6000");
        click(screen.findViewById(R.id.gen_submit_btn));
        waitForText(screen, "Success");
        Map<String, Object> config = cloud.state.devices.get(HOME).config;
        assertEquals(6000, number(config, "GenMaxPower"));
        assertEquals(200, number(config, "AlarmDSG_SOC"));
        assertEquals(600, number(config, "AlarmSOCtoDSG_Clear"));
        assertEquals(550, number(config, "OffGridSafeMinSOC_openGen"));
        UpcsGeneratorActivity again = open(menu, "Generator Port", UpcsGeneratorActivity.class);
        waitUntil("the saved settings", () -> value(again, R.id.cv_maxpower).equals("6000"));
        assertEquals("20", value(again, R.id.cv_startsoc));
        assertEquals("60", value(again, R.id.cv_endsoc));
    }

    @Test
    public void quietHours() {
        SettingRootViewActivity menu = openSettings("Home NetZero");
        UpcsGeneratorActivity generator = open(menu, "Generator Port", UpcsGeneratorActivity.class);
        NoDisturbActivity screen = open(generator, "Quiet Hours", NoDisturbActivity.class);
        waitForText(screen, "22 : 00");
        setHour(screen, R.id.no_disturb_ST_value_editText, 23);
        setHour(screen, R.id.no_disturb_ET_value_editText, 6);
        click(screen.findViewById(R.id.no_disturb_submit_textView));
        waitForText(screen, "Success");
        Map<String, Object> config = cloud.state.devices.get(HOME).config;
        assertEquals(23, number(config, "NotDisturbStart"));
        assertEquals(6, number(config, "NotDisturbEnd"));
        NoDisturbActivity again = open(generator, "Quiet Hours", NoDisturbActivity.class);
        waitForText(again, "23 : 00");
        waitForText(again, "6 : 00");
    }

    @Test
    public void generatorAndQuietHoursInLocalMode() throws Exception {
        SettingRootViewActivity menu = openLocalSettings("Home NetZero");
        UpcsGeneratorActivity screen = open(menu, "Generator Port", UpcsGeneratorActivity.class);
        waitUntil("the generator settings", () -> !value(screen, R.id.cv_maxpower).isEmpty());
        String power = value(screen, R.id.cv_maxpower).equals("6500") ? "5500" : "6500";
        type(field(screen, R.id.cv_maxpower), power);
        type(field(screen, R.id.cv_startsoc), "10");
        type(field(screen, R.id.cv_endsoc), "60");
        click(screen.findViewById(R.id.gen_submit_btn));
        waitForText(screen, "Success");
        UpcsGeneratorActivity again = open(menu, "Generator Port", UpcsGeneratorActivity.class);
        waitUntil("the saved power", () -> value(again, R.id.cv_maxpower).equals(power));

        NoDisturbActivity quiet = open(again, "Quiet Hours", NoDisturbActivity.class);
        waitUntil("the quiet hours", () -> !text(quiet, R.id.no_disturb_ST_value_editText).contains("-"));
        int start = text(quiet, R.id.no_disturb_ST_value_editText).startsWith("21 ") ? 20 : 21;
        setHour(quiet, R.id.no_disturb_ST_value_editText, start);
        click(quiet.findViewById(R.id.no_disturb_submit_textView));
        waitForText(quiet, "Success");
        NoDisturbActivity quietAgain = open(again, "Quiet Hours", NoDisturbActivity.class);
        waitForText(quietAgain, start + " : 00");
    }

    /** Taps a time field, turns the hour picker and confirms, as SunlightActivity's fields work too. */
    static void setHour(Activity screen, int field, int hour) {
        click(screen.findViewById(field));
        ((NumberPicker) screen.findViewById(R.id.nz_number_hour_picker)).setValue(hour);
        click(screen.findViewById(R.id.nz_picker_sure_btn));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
