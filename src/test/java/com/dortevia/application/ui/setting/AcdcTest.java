package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dortevia.application.AppTestBase;
import com.dortevia.icannetzero.R;

import org.junit.Test;

import java.util.Map;

/** Forced charging from the AC-DC charger, its power source, current and SOC window, and its status. */
public class AcdcTest extends AppTestBase {

    @Test
    public void savedInTheCloudAndReadBack() throws Exception {
        String[] saved = saveAndReopen(settingsOf(logInAsDemo(), "Home NetZero"), "Generator");
        Map<String, Object> config = homeInCloud().config;
        // SOCs are stored in tenths, e.g. 20 typed gives 200.
        int start = Integer.parseInt(saved[1]) * 10;
        int stop = Integer.parseInt(saved[2]) * 10;
        // Enabled is stored as -1.
        assertEquals(-1, number(config.get("ACDCForceCHGEN")));
        // Current is stored in hundredths of an ampere: "8" typed gives 800.
        assertEquals(Integer.parseInt(saved[0] + "00"), number(config.get("ACDCMaxCHGCurr")));
        // The start SOC also carries bit 16: 200 + 65536 = 65736.
        assertEquals(start + (1 << 16), number(config.get("ACDCStarCHGSOC")));
        assertEquals(stop, number(config.get("ACDCStopCHGSOC")));
        // 97.2 % of the ARM's output voltage limit (register 72/5, 43200), the 3.3K charger.
        assertEquals(41990, number(config.get("ACDCMaxCHGVolt")));
        // With the generator as the source, the window is also the discharge alarm's.
        assertEquals(start, number(config.get("AlarmDSG_SOC")));
        assertEquals(stop, number(config.get("AlarmSOCtoDSG_Clear")));
    }

    @Test
    public void savedOnTheDeviceAndReadBack() throws Exception {
        saveAndReopen(settingsOf(localHome(), "Home NetZero"), "Grid");
    }

    /**
     * Turns forced charging on, picks the power source, types a current above the 3.3K charger's
     * 10 A, is refused, corrects it and saves; the screen opened again shows the settings and the
     * chargers' status.
     */
    private String[] saveAndReopen(SettingRootViewActivity menu, String source) throws ReflectiveOperationException {
        UpcsAcdcActivity screen = open(menu, "AC-DC Charger", UpcsAcdcActivity.class);
        TextView limit = screen.findViewById(R.id.cv_power).findViewById(R.id.sconfig_sub_title);
        // The 5-10 A limit shows that the charger model is known before anything is typed.
        waitUntil("the charger model", () -> limit.getText().toString().equals("Limit 5-10 A"));
        if (!toggle(screen, R.id.tl_enable).isChecked()) {
            flip(screen, R.id.tl_enable);
        }
        click(screen.findViewById(R.id.cv_power_source));
        clickButton(screen, "Change");
        // Index 0 of the chooser is Grid, 1 is Generator.
        choose(screen, R.id.item_chooseView, source.equals("Grid") ? 0 : 1);
        String current = other(sField(screen, R.id.cv_power).getText(), "8", "9");
        String start = other(sField(screen, R.id.cv_ACDCStarCHGSOC).getText(), "20", "21");
        String stop = other(sField(screen, R.id.cv_ACDCStopCHGSOC).getText(), "90", "91");
        type(sField(screen, R.id.cv_ACDCStarCHGSOC), start);
        type(sField(screen, R.id.cv_ACDCStopCHGSOC), stop);
        // 12 A is above the 10 A limit, so the first save must be refused.
        type(sField(screen, R.id.cv_power), "12");
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "Settings must be in the range");
        type(sField(screen, R.id.cv_power), current);
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "Success");
        screen.finish();

        UpcsAcdcActivity again = open(menu, "AC-DC Charger", UpcsAcdcActivity.class);
        waitUntil("the saved current", () -> current.contentEquals(sField(again, R.id.cv_power).getText()));
        assertTrue(toggle(again, R.id.tl_enable).isChecked());
        assertEquals(source, info(again, R.id.cv_power_source));
        assertEquals(start, sField(again, R.id.cv_ACDCStarCHGSOC).getText().toString());
        assertEquals(stop, sField(again, R.id.cv_ACDCStopCHGSOC).getText().toString());
        // The chargers' status block appears only once the screen has read it.
        waitForText(again, "Charger #1 Data");
        return new String[]{current, start, stop};
    }
}
