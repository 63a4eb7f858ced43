/*
 * Covers two energy-management screens: UserControlActivity for Home NetZero and
 * UpcsNA0CustomizedControlActivity for Garage Battery, plus the time-of-use plan picker on the
 * first. Cloud tests type reserves, trip a range check, save, and compare the stored config
 * entries with the typed percent scaled by ten. Local-mode tests alternate between two values so
 * that reopening shows the save took effect. The rate-plan tests work the company and plan wheels
 * through choosePlan, then read the company and plan names off the cloud device.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.customviews.TimeOfUseBasedView;
import com.dortevia.icannetzero.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.cloud.State;

/** Energy-management mode and battery reserves (both screens), the time-of-use rate plan. */
@Config(qualifiers = "h1600dp")
public class EnergyModeTest extends AppTestBase {

    @Test
    public void modeAndReservesOfTheUnit() throws Exception {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        UserControlActivity screen = open(menu, "Energy Management", UserControlActivity.class);
        // The unit keeps tenths of a percent, and the reserve shown is 2 % below the stop-charge level.
        waitUntil("the reserves", () -> text(screen, R.id.cv_backupSoc, R.id.right_value_edit_text).equals("28"));
        assertEquals("10", text(screen, R.id.cv_LowBatterySoc, R.id.right_value_edit_text));
        // 95 is outside the accepted range for the backup reserve, so the save shows the range
        // message.
        type(sField(screen, R.id.cv_backupSoc), "95");
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "'Backup Reserved SOC' can not be empty and should be in the range");
        type(sField(screen, R.id.cv_backupSoc), "40");
        type(sField(screen, R.id.cv_LowBatterySoc), "12");
        click(screen.findViewById(R.id.dropdown_menu_item));
        // Meter Zero is chosen from the mode dropdown; the cloud stores it as Meter_En 1 with
        // DumpEnergy_En 0.
        clickPopupText("Meter Zero");
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "Success");
        Map<String, Object> config = homeInCloud().config;
        // A typed reserve of 40 becomes a stop-charge level of 42 %, stored as 420 tenths, and a
        // grid-charge level of 39 %, stored as 390, one point under the reserve.
        assertEquals(420, number(config.get("ForceGridStopCHG_SOC")));
        assertEquals(390, number(config.get("ForceGridCHG_SOC")));
        // The low battery SOC of 12 % is stored as 120.
        assertEquals(120, number(config.get("LowBatterySoc")));
        assertEquals(1, number(config.get("Meter_En")));
        assertEquals(0, number(config.get("DumpEnergy_En")));
        UserControlActivity again = open(menu, "Energy Management", UserControlActivity.class);
        waitUntil("the saved reserves", () -> text(again, R.id.cv_backupSoc, R.id.right_value_edit_text).equals("40"));
        assertEquals("12", text(again, R.id.cv_LowBatterySoc, R.id.right_value_edit_text));
        assertEquals("Meter Zero", text(again, R.id.dropdown_menu_item));
    }

    @Test
    public void reservesOfTheBatteryUnit() {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Garage Battery");
        UpcsNA0CustomizedControlActivity screen = open(menu, "Energy Management", UpcsNA0CustomizedControlActivity.class);
        waitUntil("the reserves", () -> text(screen, R.id.cv_backupSoc, R.id.ed_value).equals("28"));
        // The alarm SOC (15 %) sets the lowest reserve allowed, 19 %.
        type(cField(screen, R.id.cv_backupSoc), "18");
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "The set value of 'Backup Reserved SOC' must be in range");
        type(cField(screen, R.id.cv_backupSoc), "50");
        type(cField(screen, R.id.cv_LowBatterySoc), "15");
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "Success");
        Map<String, Object> config = cloud.state.devices.get(GARAGE_SN).config;
        // The same scaling holds on this unit: a reserve of 50 gives 520 and 490, and a low SOC of
        // 15 gives 150.
        assertEquals(520, number(config.get("ForceGridStopCHG_SOC")));
        assertEquals(490, number(config.get("ForceGridCHG_SOC")));
        assertEquals(150, number(config.get("LowBatterySoc")));
        UpcsNA0CustomizedControlActivity again = open(menu, "Energy Management", UpcsNA0CustomizedControlActivity.class);
        waitUntil("the saved reserves", () -> text(again, R.id.cv_backupSoc, R.id.ed_value).equals("50"));
        assertEquals("15", text(again, R.id.cv_LowBatterySoc, R.id.ed_value));
    }

    @Test
    public void reservesOfTheUnitInLocalMode() throws Exception {
        SettingRootViewActivity menu = settingsOf(localHome(), "Home NetZero");
        UserControlActivity screen = open(menu, "Energy Management", UserControlActivity.class);
        waitUntil("the reserves", () -> !text(screen, R.id.cv_backupSoc, R.id.right_value_edit_text).isEmpty());
        // Alternates 35 and 45 against the value read, so the saved reserve differs from the one
        // shown before.
        String reserve = text(screen, R.id.cv_backupSoc, R.id.right_value_edit_text).equals("35") ? "45" : "35";
        type(sField(screen, R.id.cv_backupSoc), reserve);
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "Success");
        UserControlActivity again = open(menu, "Energy Management", UserControlActivity.class);
        waitUntil("the saved reserve", () -> text(again, R.id.cv_backupSoc, R.id.right_value_edit_text).equals(reserve));
    }

    @Test
    public void reservesOfTheBatteryUnitInLocalMode() throws Exception {
        SettingRootViewActivity menu = settingsOf(localHome(), "Garage Battery");
        UpcsNA0CustomizedControlActivity screen = open(menu, "Energy Management", UpcsNA0CustomizedControlActivity.class);
        waitUntil("the reserves", () -> !text(screen, R.id.cv_LowBatterySoc, R.id.ed_value).isEmpty());
        // Alternates 12 and 14 for the low SOC; the backup reserve is set to 30 along with it,
        // though only the low SOC is checked after reopening.
        String low = text(screen, R.id.cv_LowBatterySoc, R.id.ed_value).equals("12") ? "14" : "12";
        type(cField(screen, R.id.cv_LowBatterySoc), low);
        type(cField(screen, R.id.cv_backupSoc), "30");
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "Success");
        UpcsNA0CustomizedControlActivity again = open(menu, "Energy Management", UpcsNA0CustomizedControlActivity.class);
        waitUntil("the saved reserve", () -> text(again, R.id.cv_LowBatterySoc, R.id.ed_value).equals(low));
    }

    @Test
    public void chooseTheRatePlan() throws Exception {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        UserControlActivity screen = open(menu, "Energy Management", UserControlActivity.class);
        // The cloud device starts with no plan, shown as No-Rate-Plan.
        waitForText(screen, "No-Rate-Plan");
        choosePlan(screen, "Example Power", "TOU-B");
        waitForText(screen, "TOU-B");
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "Success");
        State.Device device = homeInCloud();
        // The chosen company and plan are stored as the device's ecName and epName.
        assertEquals("Example Power", device.ecName);
        assertEquals("TOU-B", device.epName);
        waitForText(open(menu, "Energy Management", UserControlActivity.class), "TOU-B");
    }

    @Test
    public void noRatePlanIsRefusedWhileTheAppliancePortRunsOnlyOffPeak() throws Exception {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        // Before the screen opens, the cloud device gets plan TOU-A and has both GenLoad_Type and
        // Offpeak_On_En set to 1.
        State.Device device = homeInCloud();
        device.ecName = "Example Power";
        device.epName = "TOU-A";
        device.config.put("GenLoad_Type", 1);
        device.config.put("Offpeak_On_En", 1);
        UserControlActivity screen = open(menu, "Energy Management", UserControlActivity.class);
        waitForText(screen, "TOU-A");
        // Also waits for the reserves, so the device settings have loaded before the plan is
        // changed.
        waitUntil("the unit's settings", () -> text(screen, R.id.cv_backupSoc, R.id.right_value_edit_text).equals("28"));
        choosePlan(screen, "0-NONE", "No-Rate-Plan");
        // Company 0-NONE with No-Rate-Plan is refused in this state, and after Ok the plan row
        // still shows TOU-A.
        waitForText(screen, "should not be set to the “No Rate Plan” option");
        clickText(screen, "Ok");
        assertEquals("TOU-A", info(screen, R.id.tl_ecplan));
    }

    /**
     * Opens the picker from the plan row, turns the company wheel before the plan wheel, and
     * confirms with the sure button.
     */
    private void choosePlan(Activity screen, String company, String plan) throws Exception {
        click(screen.findViewById(R.id.tl_ecplan));
        TimeOfUseBasedView picker = screen.findViewById(R.id.view_timeofusebased);
        pick(picker.findViewById(R.id.wv_company), company);
        pick(picker.findViewById(R.id.wv_plan), plan);
        click(picker.findViewById(R.id.tv_sure));
    }
}
