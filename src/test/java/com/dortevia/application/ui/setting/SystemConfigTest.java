/*
 * Saves the System Configuration screen in cloud mode and in local mode, then reopens it to read
 * the values back. saveAndReopen first types a transfer time that is refused, then a valid one,
 * and saves. The cloud test then checks where each value is stored. The AFCI test seeds a register
 * value and flips the switch both ways, checking that only that switch's bit changes.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.icannetzero.R;

import org.junit.Test;

/** The system configuration screen saves the EMS config and the ARM registers. */
public class SystemConfigTest extends AppTestBase {

    @Test
    public void savedInTheCloudAndReadBack() {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        // This unit keeps its on/off command under 71 only.
        homeInCloud().arm.get("72").remove("0");
        String[] saved = saveAndReopen(menu);
        // The cut-off SOC is stored in the EMS config exactly as typed.
        assertEquals(Integer.parseInt(saved[0]), number(homeInCloud().config.get("CutOffCHG_SOC")));
        // The transfer time is stored in ARM register 72/100 as its value less 50, so 80 ms is
        // stored as 30.
        assertEquals(Integer.parseInt(saved[1]) - 50, number(homeInCloud().arm.get("72").get("100")));
    }

    @Test
    public void savedOnTheDeviceAndReadBack() throws Exception {
        saveAndReopen(settingsOf(localHome(), "Home NetZero"));
    }

    /**
     * Types a cut-off SOC and a transfer time below its 50 ms floor, is refused, corrects it and
     * saves; the screen opened again shows both. Returns the two values.
     */
    private String[] saveAndReopen(SettingRootViewActivity menu) {
        UpcsConfigurationActivity screen = open(menu, "System Configuration", UpcsConfigurationActivity.class);
        TextView cutOff = cField(screen, R.id.cv_CutOffCHG_SOC);
        waitUntil("the config", () -> cutOff.getText().length() > 0);
        // Each value is chosen relative to what the screen already shows, from 95 or 96 and from
        // 80 or 90, so that saving has something to change.
        String soc = other(cutOff.getText(), "95", "96");
        String transfer = other(sField(screen, R.id.cv_transfer_time).getText(), "80", "90");
        type(cutOff, soc);
        type(sField(screen, R.id.cv_transfer_time), "40");
        click(screen.findViewById(R.id.config_save_btn));
        // The 40 typed above is under the floor, so the save is refused and nothing is sent.
        waitForText(screen, "Transfer Time settings must be in the range");
        type(sField(screen, R.id.cv_transfer_time), transfer);
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "Success");
        pass(2000);
        screen.finish();

        UpcsConfigurationActivity again = open(menu, "System Configuration", UpcsConfigurationActivity.class);
        // The reopened screen loads its values asynchronously, so this waits for the saved SOC
        // before checking the transfer time.
        waitUntil("the saved cut-off SOC", () -> soc.contentEquals(cField(again, R.id.cv_CutOffCHG_SOC).getText()));
        assertEquals(transfer, sField(again, R.id.cv_transfer_time).getText().toString());
        return new String[]{soc, transfer};
    }

    @Test
    public void afciSwitchSetsAndClearsOnlyItsRegisterBitAndShowsItsRows() {
        HomeRootViewActivity home = logInAsDemo();
        // Register 73/60 is seeded with 5 (bits 0 and 2 set) so that the test can see whether
        // other bits survive.
        homeInCloud().arm.get("73").put("60", 5);
        UpcsConfigurationActivity screen = open(settingsOf(home, "Home NetZero"), "System Configuration", UpcsConfigurationActivity.class);
        waitUntil("the config", () -> cField(screen, R.id.cv_CutOffCHG_SOC).getText().length() > 0);
        flip(screen, R.id.cv_afci_en);
        clickButton(screen, "Change");
        waitForText(screen, "Success");
        // Turning AFCI on sets only the bit worth 2, so 5 becomes 7.
        assertEquals(7, number(homeInCloud().arm.get("73").get("60")));
        // The threshold and self-check rows appear only while AFCI is on.
        assertTrue(screen.findViewById(R.id.cv_afci_thr_set).getVisibility() == View.VISIBLE);
        assertTrue(screen.findViewById(R.id.cv_afci_check_self).getVisibility() == View.VISIBLE);

        pass(2000);
        flip(screen, R.id.cv_afci_en);
        clickButton(screen, "Change");
        // Turning AFCI off is waited for because the write reaches the cloud asynchronously, and
        // then the register must be back to exactly 5, with the other bits kept.
        waitUntil("AFCI off on the unit", () -> number(homeInCloud().arm.get("73").get("60")) != 7);
        assertEquals(5, number(homeInCloud().arm.get("73").get("60")));
    }
}
