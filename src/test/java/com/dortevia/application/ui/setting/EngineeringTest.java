/*
 * Checks the engineering screen, which holds an MPPT mode, an emergency stop toggle and a maximum
 * grid power, in cloud and local mode through one shared helper. saveAndReopen changes all three
 * away from the loaded values, saves, and reopens the screen to read them back. It returns mode,
 * limit and stop flag in that order so the cloud test can match them against the device record.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;

import com.dortevia.application.AppTestBase;
import com.dortevia.icannetzero.R;

import org.junit.Test;

/** MPPT mode, emergency stop and the grid power limit. */
public class EngineeringTest extends AppTestBase {

    @Test
    public void savedInTheCloudAndReadBack() throws Exception {
        Object[] saved = saveAndReopen(settingsOf(logInAsDemo(), "Home NetZero"));
        // The mode lands in arm group 72 at key 4 and the limit in group 73 at key 54; the
        // emergency stop is stored in Emergency_En as 2 when on and 0 when off.
        assertEquals(saved[0], number(homeInCloud().arm.get("72").get("4")));
        assertEquals(Integer.parseInt((String) saved[1]), number(homeInCloud().arm.get("73").get("54")));
        assertEquals((Boolean) saved[2] ? 2 : 0, number(homeInCloud().config.get("Emergency_En")));
    }

    @Test
    public void savedOnTheDeviceAndReadBack() throws Exception {
        saveAndReopen(settingsOf(localHome(), "Home NetZero"));
    }

    /**
     * Picks an MPPT mode, flips the emergency stop, saves with the grid power limit left empty, is
     * refused, types it and saves; the screen opened again shows all three.
     */
    private Object[] saveAndReopen(SettingRootViewActivity menu) throws ReflectiveOperationException {
        EngineeringActivity screen = open(menu, "Engineering", EngineeringActivity.class);
        // The MPPT row shows -- until the registers are read.
        waitUntil("the registers", () -> !info(screen, R.id.cv_MPPTMode).equals("--"));
        // Mode 2 is chosen when the screen shows MPPT #1 Only and mode 1 otherwise; the reopened
        // screen must then show MPPT #2 Only or MPPT #1 Only.
        int mode = info(screen, R.id.cv_MPPTMode).equals("MPPT #1 Only") ? 2 : 1;
        boolean eStop = !toggle(screen, R.id.tl_e_stop_enable).isChecked();
        String limit = other(sField(screen, R.id.cv_gridPower).getText(), "5000", "6000");
        click(screen.findViewById(R.id.cv_MPPTMode));
        // The MPPT change and the emergency-stop flip each ask for confirmation with a Change
        // button.
        clickButton(screen, "Change");
        choose(screen, R.id.item_chooseView, mode);
        flip(screen, R.id.tl_e_stop_enable);
        clickButton(screen, "Change");
        waitUntil("the question closed", () -> findText(screen, "Change") == null);
        // An empty grid power limit is submitted first and must be refused with the range message
        // before the real limit is typed.
        type(sField(screen, R.id.cv_gridPower), "");
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "Max. Grid Power settings must be in the range");
        type(sField(screen, R.id.cv_gridPower), limit);
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "Success");
        screen.finish();

        EngineeringActivity again = open(menu, "Engineering", EngineeringActivity.class);
        waitUntil("the saved limit", () -> limit.contentEquals(sField(again, R.id.cv_gridPower).getText()));
        assertEquals(mode == 1 ? "MPPT #1 Only" : "MPPT #2 Only", info(again, R.id.cv_MPPTMode));
        waitUntil("the emergency stop from the status", () -> toggle(again, R.id.tl_e_stop_enable).isChecked() == eStop);
        return new Object[]{mode, limit, eStop};
    }
}
