package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortevia.application.AppTestBase;
import com.dortevia.icannetzero.R;

import org.junit.Test;

import java.util.Map;

/** An AC-coupled inverter on the load port, its power and its charging SOCs (tenths of a percent on the device). */
public class AcCoupledTest extends AppTestBase {

    @Test
    public void savedInTheCloudAndReadBack() {
        String[] saved = saveAndReopen(settingsOf(logInAsDemo(), "Home NetZero"));
        Map<String, Object> config = homeInCloud().config;
        assertEquals(1, number(config.get("ACCoupledEn")));
        // The cloud stores power as the typed value less 61, e.g. 66 typed gives 5.
        assertEquals(Integer.parseInt(saved[0]) - 61, number(config.get("Ac_Coupled")));
        // SOCs are stored in tenths: "95" typed gives 950.
        assertEquals(Integer.parseInt(saved[1] + "0"), number(config.get("ACCoupledStopCHGSOC")));
        assertEquals(Integer.parseInt(saved[2] + "0"), number(config.get("ACCoupledStartCHGSOC")));
    }

    @Test
    public void savedOnTheDeviceAndReadBack() throws Exception {
        saveAndReopen(settingsOf(localHome(), "Home NetZero"));
    }

    /**
     * Turns the load port on, types a power, a stop SOC and a start SOC above the stop SOC less
     * five, is refused, corrects the start SOC and saves; the screen opened again shows all three.
     */
    private String[] saveAndReopen(SettingRootViewActivity menu) {
        AcCoupledActivity screen = open(menu, "AC Coupled Inverter Control", AcCoupledActivity.class);
        // Waits for the loaded config, so the values typed below are not overwritten when it
        // arrives.
        waitUntil("the config", () -> sField(screen, R.id.load_cv_coupled).getText().length() > 0);
        // Turned on only if off, so the test works whatever state an earlier run saved.
        if (!toggle(screen, R.id.load_tl_enable).isChecked()) {
            flip(screen, R.id.load_tl_enable);
        }
        String power = other(sField(screen, R.id.load_cv_coupled).getText(), "66", "67");
        String stop = other(sField(screen, R.id.load_cv_ACCoupledStopCHGSOC).getText(), "95", "96");
        String start = other(sField(screen, R.id.load_cv_ACCoupledStartCHGSOC).getText(), "86", "87");
        type(sField(screen, R.id.load_cv_coupled), power);
        type(sField(screen, R.id.load_cv_ACCoupledStopCHGSOC), stop);
        // 93 is above stop less five (95 − 5 = 90, 96 − 5 = 91), so saving must be refused.
        type(sField(screen, R.id.load_cv_ACCoupledStartCHGSOC), "93");
        click(screen.findViewById(R.id.load_config_save_btn));
        waitForText(screen, "Settings must be in the range");
        type(sField(screen, R.id.load_cv_ACCoupledStartCHGSOC), start);
        click(screen.findViewById(R.id.load_config_save_btn));
        waitForText(screen, "Success");
        // The screen is closed so the values shown next are read again, not kept.
        screen.finish();

        AcCoupledActivity again = open(menu, "AC Coupled Inverter Control", AcCoupledActivity.class);
        waitUntil("the saved start SOC", () -> start.contentEquals(sField(again, R.id.load_cv_ACCoupledStartCHGSOC).getText()));
        assertTrue(toggle(again, R.id.load_tl_enable).isChecked());
        assertEquals(power, sField(again, R.id.load_cv_coupled).getText().toString());
        assertEquals(stop, sField(again, R.id.load_cv_ACCoupledStopCHGSOC).getText().toString());
        return new String[]{power, stop, start};
    }
}
