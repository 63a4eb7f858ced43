/*
 * Covers the grid settings screen in cloud and local mode, running on a tall screen so every row
 * fits. A grid code is chosen from a dropdown. Customized opens extra phase, voltage and frequency
 * rows, each set through a shared chooser. Saving submits and then confirms a Change dialog, and
 * reopening the screen reads the values back. Results are checked in the fake cloud's device
 * config and ARM register groups, and a settings report is e-mailed through the cloud only.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.customviews.GridConfigView;
import com.dortevia.application.customviews.GridSettingItemChooseView;
import com.dortevia.application.customviews.SendEmailView;
import com.dortevia.icannetzero.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.cloud.State;

/** Grid settings (grid codes, the customized curve), the grid-settings report by e-mail. */
@Config(qualifiers = "h1600dp")
public class GridSettingTest extends AppTestBase {

    @Test
    public void customizedGridCode() throws Exception {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        UpcsGridSettingActivity screen = open(menu, "Grid Settings", UpcsGridSettingActivity.class);
        // The frequency row shows "--" until the settings have loaded, so its change marks the
        // screen as ready.
        waitUntil("the grid settings", () -> !info(screen, R.id.grid_frequency).equals("--"));
        assertEquals("IEEE1547-240/120 Split Phase", gridCode(screen));
        click(screen.findViewById(R.id.dropdown_menu_item));
        clickPopupText("Customized");
        // Choosing Customized shows the extra rows, starting at Single Phase 1L1N before this test
        // changes them.
        waitForText(screen, "Single Phase 1L1N");
        choose(screen, R.id.grid_phase, "Split Phase 2L1N");
        choose(screen, R.id.grid_voltage, "220/110V");
        choose(screen, R.id.grid_frequency, "50Hz");
        type(sField(screen, R.id.tvv_PowerFactorSet), "");
        save(screen);
        // An empty power factor is refused with a toast, and nothing is saved.
        assertEquals("Power Factor can not be empty and should be setting in the range", ShadowToast.getTextOfLatestToast());
        type(sField(screen, R.id.tvv_PowerFactorSet), "0.95");
        save(screen);
        waitForText(screen, "Success");
        State.Device device = homeInCloud();
        assertEquals(3, number(device.config.get("GridType")));
        // The power factor is kept in hundredths, so 0.95 is stored as 95.
        assertEquals(95, number(device.config.get("PowerFactorSet")));
        Map<String, Object> grid = device.arm.get("72");
        // The customized choices land as raw values in ARM register group 72, and one flag lands
        // in group 73; these values are pinned as the device receives them.
        assertEquals(11000, number(grid.get("13")));
        assertEquals(13500, number(grid.get("7")));
        assertEquals(8500, number(grid.get("8")));
        assertEquals(5000, number(grid.get("16")));
        // The ramp rates: normal 100, reconnect 2 kept in hundredths.
        assertEquals(100, number(grid.get("30")));
        assertEquals(200, number(grid.get("31")));
        assertEquals(1, number(device.arm.get("73").get("55")));

        // A fresh screen reads its values from the cloud, so everything below proves the save
        // round-trips.
        UpcsGridSettingActivity again = open(menu, "Grid Settings", UpcsGridSettingActivity.class);
        waitForText(again, "220/110V");
        assertEquals("Customized", gridCode(again));
        assertEquals("Split Phase 2L1N", info(again, R.id.grid_phase));
        assertEquals("50Hz", info(again, R.id.grid_frequency));
        // The power factor row wraps an edit text, which holds the value typed above.
        assertEquals("0.95", text(again, R.id.tvv_PowerFactorSet, R.id.right_value_edit_text));
    }

    @Test
    public void emailTheGridSettingsReport() throws Exception {
        UpcsGridSettingActivity screen = open(settingsOf(logInAsDemo(), "Home NetZero"), "Grid Settings", UpcsGridSettingActivity.class);
        waitUntil("the grid settings", () -> !info(screen, R.id.grid_frequency).equals("--"));
        click(screen.findViewById(R.id.dropdown_menu_item));
        clickPopupText("PREPA 2017");
        clickText(screen, "Send Settings Report by Email");
        SendEmailView form = screen.findViewById(R.id.sendemailview);
        type(form.findViewById(R.id.ed_name), "Pat Installer");
        // Confirming with the address empty puts an error on the address field instead of sending.
        click(form.findViewById(R.id.tv_sure));
        assertEquals("Please enter your address", ((TextView) form.findViewById(R.id.ed_address)).getError().toString());
        type(form.findViewById(R.id.ed_address), "1 Main St");
        click(form.findViewById(R.id.tv_sure));
        waitForText(screen, "Success");
        // The most recent mail in the fake cloud is the report just sent.
        State.Mail mail = cloud.state.mails.get(cloud.state.mails.size() - 1);
        // The report goes to the logged-in demo account's address.
        assertEquals("demo@example.com", mail.to);
        assertTrue(mail.text.contains("Pat Installer") && mail.text.contains("1 Main St"));
    }

    @Test
    public void gridCodeOfTheDeviceInLocalModeAndNoReport() throws Exception {
        SettingRootViewActivity menu = settingsOf(localHome(), "Home NetZero");
        UpcsGridSettingActivity screen = open(menu, "Grid Settings", UpcsGridSettingActivity.class);
        waitUntil("the grid code", () -> !info(screen, R.id.grid_frequency).equals("--"));
        // The target code always differs from the device's current one: if the device shows PREPA
        // 2017 it becomes RULE21, otherwise PREPA 2017, so the save is a real change.
        String code = gridCode(screen).equals("PREPA 2017") ? "RULE21-240/120 Split Phase" : "PREPA 2017";
        // The report goes through the cloud only.
        click(screen.findViewById(R.id.dropdown_menu_item));
        clickPopupText("PREPA 2017");
        clickText(screen, "Send Settings Report by Email");
        SendEmailView form = screen.findViewById(R.id.sendemailview);
        type(form.findViewById(R.id.ed_name), "Pat Installer");
        type(form.findViewById(R.id.ed_address), "1 Main St");
        click(form.findViewById(R.id.tv_sure));
        // In local mode the report cannot be sent, and the screen says there is no network.
        waitForText(screen, "No network connection");
        // PREPA 2017 is still selected from the report step, so the dropdown only has to be
        // changed when the target is RULE21.
        if (!code.equals("PREPA 2017")) {
            click(screen.findViewById(R.id.dropdown_menu_item));
            clickPopupText(code);
        }
        save(screen);
        waitForText(screen, "Success");
        UpcsGridSettingActivity again = open(menu, "Grid Settings", UpcsGridSettingActivity.class);
        // Reopening reads the code back from the device, which may take a moment, so this waits
        // instead of asserting at once.
        waitUntil("the saved code", () -> gridCode(again).equals(code));
    }

    @Test
    public void theSharedEditorShowsEachRowsOwnValue() throws Exception {
        UpcsGridSettingActivity screen = open(settingsOf(logInAsDemo(), "Home NetZero"), "Grid Settings", UpcsGridSettingActivity.class);
        waitUntil("the grid settings", () -> !info(screen, R.id.grid_frequency).equals("--"));
        click(screen.findViewById(R.id.dropdown_menu_item));
        clickPopupText("RULE21-240/120 Split Phase");
        // One GridConfigView editor is reused for every value row.
        GridConfigView editor = screen.findViewById(R.id.gcview);
        click(screen.findViewById(R.id.tv_vw1start));
        // Opening the editor for another row first and cancelling leaves that row's value behind,
        // so the next check shows the editor reloads per row.
        click(editor.findViewById(R.id.tv_cancel));
        click(screen.findViewById(R.id.tv_fw1start));
        // The editor must show the tapped row's own value, not the value left from the row before.
        assertEquals(text(screen, R.id.tv_fw1start), text(editor, R.id.ed_value));
        type(editor.findViewById(R.id.ed_value), "60.05");
        click(editor.findViewById(R.id.tv_sure));
        assertEquals("60.05", text(screen, R.id.tv_fw1start));
        // A stop equal to the start leaves no span for the rate.
        click(screen.findViewById(R.id.tv_fw1end));
        type(editor.findViewById(R.id.ed_value), "60.05");
        click(editor.findViewById(R.id.tv_sure));
        // With stop equal to start, the span is zero and no rate is shown.
        assertEquals("--", text(screen, R.id.tv_fw1rate));
    }

    /**
     * The dropdown's own text is the code that is currently selected.
     */
    private static String gridCode(UpcsGridSettingActivity screen) {
        return ((TextView) screen.findViewById(R.id.dropdown_menu_item)).getText().toString();
    }

    /** Taps a grid row, turns its chooser to the item and confirms. */
    private void choose(UpcsGridSettingActivity screen, int row, String item) throws Exception {
        click(screen.findViewById(row));
        GridSettingItemChooseView chooser = screen.findViewById(R.id.item_chooseView);
        // The chooser is a wheel, turned to the item by its text.
        pick(chooser.findViewById(R.id.wv_type), item);
        click(chooser.findViewById(R.id.tv_sure));
    }

    private void save(UpcsGridSettingActivity screen) {
        click(screen.findViewById(R.id.grid_submit_btn));
        // Submitting raises a confirmation; the Change button is what actually sends the settings.
        clickText(screen, "Change");
        idle(200);
    }
}
