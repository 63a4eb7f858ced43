/*
 * Runs Restore Device from the settings menu through its two confirmation dialogs, in cloud and in
 * local mode. confirm passes both dialogs and follows the restore screen that opens. Success means
 * the screen closes and the device leaves the phone's local device list. In the cloud it also
 * means the owner is cleared and the config is reset. An offline device keeps its owner and its
 * screen stays open.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.db.HomeRootDeviceListDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** After two confirmations the device is restored to its factory settings and removed. */
public class RestoreTest extends AppTestBase {

    @Test
    public void restoredAndRemovedInTheCloud() {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        homeInCloud().config.put("CutOffCHG_SOC", 95L);
        tapRow(menu, "Restore Device");
        // Cancelling the first question must start no screen, which the check of the next started
        // activity after the short idle confirms.
        clickButton(menu, "Cancel");
        idle(500);
        assertNull(shadowOf(menu).peekNextStartedActivity());

        RestoreDevActivity screen = confirm(menu);
        waitForText(screen, "Success");
        waitUntil("the way back home", screen::isFinishing);
        // An empty owner shows that the cloud no longer ties the device to the account.
        assertEquals("", homeInCloud().owner);
        assertEquals(100, number(homeInCloud().config.get("CutOffCHG_SOC")));
        assertTrue(menu.isFinishing());
        assertTrue(notInThePhonesList());
    }

    @Test
    public void restoredOnTheDeviceAndForgotten() throws Exception {
        RestoreDevActivity screen = confirm(settingsOf(localHome(), "Home NetZero"));
        waitForText(screen, "Success");
        waitUntil("the way back home", screen::isFinishing);
        assertTrue(notInThePhonesList());
    }

    @Test
    public void anOfflineDeviceStaysWithItsOwner() {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        homeInCloud().online = false;
        RestoreDevActivity screen = confirm(menu);
        waitForText(screen, "Device is offline.");
        assertEquals("demo@example.com", homeInCloud().owner);
        assertTrue(!screen.isFinishing());
    }

    /** The menu row, both confirmations, and the restore screen they open. */
    private RestoreDevActivity confirm(SettingRootViewActivity menu) {
        tapRow(menu, "Restore Device");
        clickButton(menu, "OK");
        waitForText(menu, "Are you sure you want to restore");
        // The first dialog must be gone before the second OK is pressed, so that the click reaches
        // the second question.
        waitUntil("the first question closed", () -> findText(menu, "All configured parameters will be lost") == null);
        clickButton(menu, "OK");
        return follow(menu, RestoreDevActivity.class);
    }

    private static boolean notInThePhonesList() {
        // An empty result for HOME_SN means the phone's stored device list no longer holds the
        // home.
        return new HomeRootDeviceListDatabase().selectDevice(RuntimeEnvironment.getApplication(), HOME_SN).isEmpty();
    }
}
