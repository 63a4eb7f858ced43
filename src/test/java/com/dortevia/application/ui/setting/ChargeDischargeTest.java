/*
 * Drives the forced charge or discharge power screen through save, refusal and delete. Each test
 * checks the values stored in the cloud's copy of the device config or, in local mode, only that a
 * reopened screen shows the saved value. The screen is launched from an empty intent after a
 * device is picked in the settings menu. submitAndReopen returns the power it saved so the cloud
 * test can compare it with PCSChg_DSGPower.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.icannetzero.R;

import org.junit.Test;

/**
 * A forced charge (+) or discharge (-) power. The menu hides this screen in both modes on
 * purpose, so it is opened by its intent once a device is chosen.
 */
public class ChargeDischargeTest extends AppTestBase {

    @Test
    public void savedInTheCloudAndReadBack() {
        settingsOf(logInAsDemo(), "Home NetZero");
        String power = submitAndReopen();
        // A plain save stores the typed power unchanged and writes 0 to CHG_DSGForce_En; the
        // delete test expects 1 there instead.
        assertEquals(Integer.parseInt(power), number(homeInCloud().config.get("PCSChg_DSGPower")));
        assertEquals(0, number(homeInCloud().config.get("CHG_DSGForce_En")));
    }

    @Test
    public void savedOnTheDeviceAndReadBack() throws Exception {
        settingsOf(localHome(), "Home NetZero");
        submitAndReopen();
    }

    /** Submits a power beyond ±70000 W, is refused, submits a good one; the screen opened again shows it. */
    private String submitAndReopen() {
        UpcsChargeDisActivity screen = launch(UpcsChargeDisActivity.class, new Intent());
        TextView field = cField(screen, R.id.charge_dis_value_editText);
        // The field starts empty and fills once the config is read, so a non-empty field marks the
        // load as done.
        waitUntil("the config", () -> field.getText().length() > 0);
        // other is given the loaded text and two candidate powers, -3000 and 2500; the one it
        // returns is the value saved and checked after reopening.
        String power = other(field.getText(), "-3000", "2500");
        // 80000 lies 10000 W above the +70000 bound, so this save must be refused with the range
        // message.
        type(field, "80000");
        click(screen.findViewById(R.id.charge_dis_submit_textView));
        waitForText(screen, "It must be between -70000 and 70000.");
        type(field, power);
        click(screen.findViewById(R.id.charge_dis_submit_textView));
        waitForText(screen, "Success");
        screen.finish();

        // A fresh instance reads the value back, so the check covers what was stored and not just
        // what stayed in the field.
        UpcsChargeDisActivity again = launch(UpcsChargeDisActivity.class, new Intent());
        waitUntil("the saved power", () -> power.contentEquals(cField(again, R.id.charge_dis_value_editText).getText()));
        return power;
    }

    @Test
    public void deleteSendsTheClearMarkerAndShowsZero() {
        settingsOf(logInAsDemo(), "Home NetZero");
        UpcsChargeDisActivity screen = launch(UpcsChargeDisActivity.class, new Intent());
        waitUntil("the config", () -> cField(screen, R.id.charge_dis_value_editText).getText().length() > 0);
        click(screen.findViewById(R.id.charge_dis_delete_textView));
        clickButton(screen, "Delete");
        waitForText(screen, "Success");
        // Delete stores Integer.MAX_VALUE as the power with CHG_DSGForce_En set to 1, yet a
        // reopened screen shows 0.
        assertEquals(Integer.MAX_VALUE, number(homeInCloud().config.get("PCSChg_DSGPower")));
        assertEquals(1, number(homeInCloud().config.get("CHG_DSGForce_En")));
        UpcsChargeDisActivity again = launch(UpcsChargeDisActivity.class, new Intent());
        waitUntil("zero shown", () -> "0".contentEquals(cField(again, R.id.charge_dis_value_editText).getText()));
    }

    @Test
    public void onlyPnzUn0AndPbgNa0MaySetIt() {
        HomeRootViewActivity home = logInAsDemo();
        clickText(home, "Cabin NetZero");
        UpcsChargeDisActivity screen = launch(UpcsChargeDisActivity.class, new Intent());
        waitUntil("the config", () -> cField(screen, R.id.charge_dis_value_editText).getText().length() > 0);
        type(cField(screen, R.id.charge_dis_value_editText), "1000");
        click(screen.findViewById(R.id.charge_dis_submit_textView));
        waitForText(screen, "This function can not set by remote model");
        // After the refusal the cabin's stored power is still the string "0", so the 1000 typed
        // never reached the cloud record.
        assertEquals("0", cloud.state.devices.get(CABIN_SN).config.get("PCSChg_DSGPower"));
    }
}
