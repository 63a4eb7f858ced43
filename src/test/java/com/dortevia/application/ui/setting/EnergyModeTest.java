package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.dortevia.application.customviews.TimeOfUseBasedView;
import com.dortevia.icannetzero.R;

import org.junit.Test;

import java.util.Map;

import standin.cloud.State;

/** E5 energy-management mode and battery reserves (both screens), E6 the time-of-use rate plan. */
public class EnergyModeTest extends DeviceSettingsTestBase {

    private static final String HOME = "AA-7C-1234-56-7890-123";
    private static final String GARAGE = "AB-1C-2345-67-8901-234";

    @Test
    public void modeAndReservesOfTheUnit() throws Exception {
        SettingRootViewActivity menu = openSettings("Home NetZero");
        UserControlActivity screen = open(menu, "Energy Management", UserControlActivity.class);
        // The unit keeps tenths of a percent, and the reserve shown is 2 % below the stop-charge level.
        waitUntil("the reserves", () -> value(screen, R.id.cv_backupSoc).equals("28"));
        assertEquals("10", value(screen, R.id.cv_LowBatterySoc));
        type(field(screen, R.id.cv_backupSoc), "95");
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "'Backup Reserved SOC' can not be empty and should be in the range");
        type(field(screen, R.id.cv_backupSoc), "40");
        type(field(screen, R.id.cv_LowBatterySoc), "12");
        click(screen.findViewById(R.id.dropdown_menu_item));
        clickPopupText("Meter Zero");
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "Success");
        Map<String, Object> config = cloud.state.devices.get(HOME).config;
        assertEquals(420, number(config, "ForceGridStopCHG_SOC"));
        assertEquals(390, number(config, "ForceGridCHG_SOC"));
        assertEquals(120, number(config, "LowBatterySoc"));
        assertEquals(1, number(config, "Meter_En"));
        assertEquals(0, number(config, "DumpEnergy_En"));
        UserControlActivity again = open(menu, "Energy Management", UserControlActivity.class);
        waitUntil("the saved reserves", () -> value(again, R.id.cv_backupSoc).equals("40"));
        assertEquals("12", value(again, R.id.cv_LowBatterySoc));
        assertEquals("Meter Zero", ((TextView) again.findViewById(R.id.dropdown_menu_item)).getText().toString());
    }

    @Test
    public void reservesOfTheBatteryUnit() {
        SettingRootViewActivity menu = openSettings("Garage Battery");
        UpcsNA0CustomizedControlActivity screen = open(menu, "Energy Management", UpcsNA0CustomizedControlActivity.class);
        waitUntil("the reserves", () -> editValue(screen, R.id.cv_backupSoc).equals("28"));
        // The alarm SOC (15 %) sets the lowest reserve allowed, 19 %.
        type(editField(screen, R.id.cv_backupSoc), "18");
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "The set value of 'Backup Reserved SOC' must be in range");
        type(editField(screen, R.id.cv_backupSoc), "50");
        type(editField(screen, R.id.cv_LowBatterySoc), "15");
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "Success");
        Map<String, Object> config = cloud.state.devices.get(GARAGE).config;
        assertEquals(520, number(config, "ForceGridStopCHG_SOC"));
        assertEquals(490, number(config, "ForceGridCHG_SOC"));
        assertEquals(150, number(config, "LowBatterySoc"));
        UpcsNA0CustomizedControlActivity again = open(menu, "Energy Management", UpcsNA0CustomizedControlActivity.class);
        waitUntil("the saved reserves", () -> editValue(again, R.id.cv_backupSoc).equals("50"));
        assertEquals("15", editValue(again, R.id.cv_LowBatterySoc));
    }

    @Test
    public void reservesOfTheUnitInLocalMode() throws Exception {
        SettingRootViewActivity menu = openLocalSettings("Home NetZero");
        UserControlActivity screen = open(menu, "Energy Management", UserControlActivity.class);
        waitUntil("the reserves", () -> !value(screen, R.id.cv_backupSoc).isEmpty());
        String reserve = value(screen, R.id.cv_backupSoc).equals("35") ? "45" : "35";
        type(field(screen, R.id.cv_backupSoc), reserve);
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "Success");
        UserControlActivity again = open(menu, "Energy Management", UserControlActivity.class);
        waitUntil("the saved reserve", () -> value(again, R.id.cv_backupSoc).equals(reserve));
    }

    @Test
    public void reservesOfTheBatteryUnitInLocalMode() throws Exception {
        SettingRootViewActivity menu = openLocalSettings("Garage Battery");
        UpcsNA0CustomizedControlActivity screen = open(menu, "Energy Management", UpcsNA0CustomizedControlActivity.class);
        waitUntil("the reserves", () -> !editValue(screen, R.id.cv_LowBatterySoc).isEmpty());
        String low = editValue(screen, R.id.cv_LowBatterySoc).equals("12") ? "14" : "12";
        type(editField(screen, R.id.cv_LowBatterySoc), low);
        type(editField(screen, R.id.cv_backupSoc), "30");
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "Success");
        UpcsNA0CustomizedControlActivity again = open(menu, "Energy Management", UpcsNA0CustomizedControlActivity.class);
        waitUntil("the saved reserve", () -> editValue(again, R.id.cv_LowBatterySoc).equals(low));
    }

    @Test
    public void chooseTheRatePlan() throws Exception {
        SettingRootViewActivity menu = openSettings("Home NetZero");
        UserControlActivity screen = open(menu, "Energy Management", UserControlActivity.class);
        waitForText(screen, "No-Rate-Plan");
        choosePlan(screen, "Example Power", "TOU-B");
        waitForText(screen, "TOU-B");
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "Success");
        State.Device device = cloud.state.devices.get(HOME);
        assertEquals("Example Power", device.ecName);
        assertEquals("TOU-B", device.epName);
        waitForText(open(menu, "Energy Management", UserControlActivity.class), "TOU-B");
    }

    @Test
    public void noRatePlanIsRefusedWhileTheAppliancePortRunsOnlyOffPeak() throws Exception {
        SettingRootViewActivity menu = openSettings("Home NetZero");
        State.Device device = cloud.state.devices.get(HOME);
        device.ecName = "Example Power";
        device.epName = "TOU-A";
        device.config.put("GenLoad_Type", 1);
        device.config.put("Offpeak_On_En", 1);
        UserControlActivity screen = open(menu, "Energy Management", UserControlActivity.class);
        waitForText(screen, "TOU-A");
        waitUntil("the unit's settings", () -> value(screen, R.id.cv_backupSoc).equals("28"));
        choosePlan(screen, "0-NONE", "No-Rate-Plan");
        waitForText(screen, "should not be set to the “No Rate Plan” option");
        clickText(screen, "Ok");
        assertEquals("TOU-A", ((TextView) screen.findViewById(R.id.tl_ecplan).findViewById(R.id.tv_info)).getText().toString());
    }

    private void choosePlan(Activity screen, String company, String plan) throws Exception {
        click(screen.findViewById(R.id.tl_ecplan));
        TimeOfUseBasedView picker = screen.findViewById(R.id.view_timeofusebased);
        pick(picker.findViewById(R.id.wv_company), company);
        pick(picker.findViewById(R.id.wv_plan), plan);
        click(picker.findViewById(R.id.tv_sure));
    }

    static TextView field(Activity screen, int row) {
        return screen.findViewById(row).findViewById(R.id.right_value_edit_text);
    }

    static String value(Activity screen, int row) {
        return field(screen, row).getText().toString();
    }

    private static TextView editField(Activity screen, int row) {
        return screen.findViewById(row).findViewById(R.id.ed_value);
    }

    private static String editValue(Activity screen, int row) {
        return editField(screen, row).getText().toString();
    }

    static int number(Map<String, Object> config, String key) {
        return ((Number) config.get(key)).intValue();
    }
}
