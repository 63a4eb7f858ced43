/*
 * Checks how the settings menu is built for the device model and the user's privilege. Cloud and
 * local menus each leave out the other's entries. An installer falls back to privilege 1's list
 * and still sees the version rows. A model with no settings gets a message, and the menu closes.
 * The tall-screen qualifier gives the menu room, so more of its rows are laid out as views that
 * findText can find.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.authorization.LoginActivity;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.icannetzero.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The device settings menu, built per model and privilege from setting_ui_config.data. */
@Config(qualifiers = "h1600dp")
public class SettingsMenuTest extends AppTestBase {

    @Test
    public void theDashboardOpensTheMenuOfItsModel() {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        waitForText(menu, "Grid Settings");
        assertNotNull(findText(menu, "Generator Port"));
        // Local-only entries are left out of the cloud menu.
        assertNull(findText(menu, "Arm Erro"));
        // Charge/Discharge is missing from both the cloud and the local menu for this model.
        assertNull(findText(menu, "Charge/Discharge"));
        // An entry starts the screen the asset names.
        open(menu, "Device Information", DeviceBaseInformationActivity.class);
    }

    @Test
    public void theLocalMenuLeavesOutCloudOnlyEntries() throws Exception {
        // Local mode is reached without logging in, so the device's own menu is shown.
        SettingRootViewActivity menu = settingsOf(localHome(), "Home NetZero");
        waitForText(menu, "Arm Erro");
        assertNull(findText(menu, "Upgrade"));
        assertNull(findText(menu, "User Management"));
        assertNull(findText(menu, "Charge/Discharge"));
    }

    @Test
    public void anInstallerGetsTheListOfPrivilegeOneAndTheVersionRows() {
        // The installer logs in through the real login screen instead of the demo shortcut, so the
        // installer's privilege is used.
        LoginActivity login = follow(startApp(), LoginActivity.class);
        type(login.findViewById(R.id.login_account_editText), "installer@example.com");
        type(login.findViewById(R.id.login_pwd_editText), "install1234");
        click(login.findViewById(R.id.login_submit_textView));
        HomeRootViewActivity home = follow(login, HomeRootViewActivity.class);
        waitForText(home, "Home NetZero");
        // The asset has no list for privilege 2: the list of privilege 1 stands in.
        SettingRootViewActivity menu = settingsOf(home, "Home NetZero");
        waitForText(open(menu, "Device Information", DeviceBaseInformationActivity.class), "Version Information");
    }

    @Test
    public void aModelWithoutSettingsGetsTheMessageAndCloses() {
        // The model is set directly, and the menu is started with an empty intent, so nothing from
        // a dashboard is needed.
        CommonInsUtil.setCurrentDevModel("PXX-ZZ9");
        SettingRootViewActivity menu = launch(SettingRootViewActivity.class, new Intent());
        waitForText(menu, "The current device is not supported for parameter setting");
        // Confirming the message closes the menu.
        clickText(menu, "Ok");
        assertTrue(menu.isFinishing());
    }
}
