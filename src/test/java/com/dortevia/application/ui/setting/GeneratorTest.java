/*
 * Checks the generator port screen and its quiet-hours screen in cloud and local mode, on a screen
 * 1600 dp tall. Cloud tests type values and save, then compare the config entries in the cloud
 * device record and open each screen again to read the values back. Local-mode tests alternate
 * between two values chosen from what the screen loaded, so the readback shows a changed value.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;

import com.dortevia.application.AppTestBase;
import com.dortevia.icannetzero.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Generator port control, generator quiet hours. */
@Config(qualifiers = "h1600dp")
public class GeneratorTest extends AppTestBase {

    @Test
    public void generatorPowerAndSocs() {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        UpcsGeneratorActivity screen = open(menu, "Generator Port", UpcsGeneratorActivity.class);
        // The demo cloud device starts with a maximum power of 5000 W and a starting SOC of 15 %.
        waitUntil("the generator settings", () -> text(screen, R.id.cv_maxpower, R.id.right_value_edit_text).equals("5000"));
        assertEquals("15", text(screen, R.id.cv_startsoc, R.id.right_value_edit_text));
        // 99 lies far above the 26 % limit (2 % under the 28 % reserve), so the save shows the
        // range message.
        type(sField(screen, R.id.cv_startsoc), "99");
        click(screen.findViewById(R.id.gen_submit_btn));
        waitForText(screen, "'Starting SOC' must be in the range");
        // The start stays 2 % under the backup reserve (28 %).
        type(sField(screen, R.id.cv_startsoc), "20");
        type(sField(screen, R.id.cv_endsoc), "60");
        type(sField(screen, R.id.cv_maxpower), "6000");
        click(screen.findViewById(R.id.gen_submit_btn));
        waitForText(screen, "Success");
        Map<String, Object> config = homeInCloud().config;
        // Power is stored in watts as typed, while SOCs are stored in tenths: a start of 20
        // becomes 200 and an end of 60 becomes 600.
        assertEquals(6000, number(config.get("GenMaxPower")));
        assertEquals(200, number(config.get("AlarmDSG_SOC")));
        assertEquals(600, number(config.get("AlarmSOCtoDSG_Clear")));
        // The test also expects 550 for OffGridSafeMinSOC_openGen, 50 tenths below the stored end
        // SOC of 600.
        assertEquals(550, number(config.get("OffGridSafeMinSOC_openGen")));
        UpcsGeneratorActivity again = open(menu, "Generator Port", UpcsGeneratorActivity.class);
        waitUntil("the saved settings", () -> text(again, R.id.cv_maxpower, R.id.right_value_edit_text).equals("6000"));
        assertEquals("20", text(again, R.id.cv_startsoc, R.id.right_value_edit_text));
        assertEquals("60", text(again, R.id.cv_endsoc, R.id.right_value_edit_text));
    }

    @Test
    public void quietHours() {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        UpcsGeneratorActivity generator = open(menu, "Generator Port", UpcsGeneratorActivity.class);
        NoDisturbActivity screen = open(generator, "Quiet Hours", NoDisturbActivity.class);
        // The quiet hours start at 22 : 00 before any change.
        waitForText(screen, "22 : 00");
        // Start hour 23 and end hour 6 span midnight; the cloud stores them as the plain hours 23
        // and 6.
        setHour(screen, R.id.no_disturb_ST_value_editText, 23);
        setHour(screen, R.id.no_disturb_ET_value_editText, 6);
        click(screen.findViewById(R.id.no_disturb_submit_textView));
        waitForText(screen, "Success");
        Map<String, Object> config = homeInCloud().config;
        assertEquals(23, number(config.get("NotDisturbStart")));
        assertEquals(6, number(config.get("NotDisturbEnd")));
        NoDisturbActivity again = open(generator, "Quiet Hours", NoDisturbActivity.class);
        waitForText(again, "23 : 00");
        waitForText(again, "6 : 00");
    }

    @Test
    public void generatorAndQuietHoursInLocalMode() throws Exception {
        SettingRootViewActivity menu = settingsOf(localHome(), "Home NetZero");
        UpcsGeneratorActivity screen = open(menu, "Generator Port", UpcsGeneratorActivity.class);
        waitUntil("the generator settings", () -> !text(screen, R.id.cv_maxpower, R.id.right_value_edit_text).isEmpty());
        // Alternates 6500 and 5500 W based on the loaded power so the readback shows a changed
        // value; the SOCs 10 and 60 are typed too but not read back.
        String power = text(screen, R.id.cv_maxpower, R.id.right_value_edit_text).equals("6500") ? "5500" : "6500";
        type(sField(screen, R.id.cv_maxpower), power);
        type(sField(screen, R.id.cv_startsoc), "10");
        type(sField(screen, R.id.cv_endsoc), "60");
        click(screen.findViewById(R.id.gen_submit_btn));
        waitForText(screen, "Success");
        UpcsGeneratorActivity again = open(menu, "Generator Port", UpcsGeneratorActivity.class);
        waitUntil("the saved power", () -> text(again, R.id.cv_maxpower, R.id.right_value_edit_text).equals(power));

        NoDisturbActivity quiet = open(again, "Quiet Hours", NoDisturbActivity.class);
        // The start field holds a dash until the device answers.
        waitUntil("the quiet hours", () -> !text(quiet, R.id.no_disturb_ST_value_editText).contains("-"));
        // The start is set to 20 when the current text begins with "21 " and to 21 otherwise, so
        // the saved hour differs from the loaded one.
        int start = text(quiet, R.id.no_disturb_ST_value_editText).startsWith("21 ") ? 20 : 21;
        setHour(quiet, R.id.no_disturb_ST_value_editText, start);
        click(quiet.findViewById(R.id.no_disturb_submit_textView));
        waitForText(quiet, "Success");
        NoDisturbActivity quietAgain = open(again, "Quiet Hours", NoDisturbActivity.class);
        waitForText(quietAgain, start + " : 00");
    }
}
