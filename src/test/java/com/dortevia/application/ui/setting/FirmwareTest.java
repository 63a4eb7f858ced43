/*
 * Exercises the upgrade list, whose first row is the ARM firmware, filled with the current
 * version, the latest version and its date. Tapping upgrade asks a question. Cancel must leave
 * cloud.state.upgrades empty, while Sure records one upgrade for the device serial, type and
 * version. An offline device gets the cloud's offline message and -- as its latest version.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevia.application.AppTestBase;
import com.dortevia.icannetzero.R;

import org.junit.Test;

import standin.cloud.State;

/**
 * Each firmware row (device_upgrade_ui_config.json) shows the version the device reports and
 * the cloud's latest image of its type, which the user can have installed.
 */
public class FirmwareTest extends AppTestBase {

    @Test
    public void upgradeTheArmFirmware() {
        UpgraceControlActivity screen = open(settingsOf(logInAsDemo(), "Home NetZero"), "Upgrade", UpgraceControlActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The latest-version column fills only after the cloud answers, so it is awaited before
        // the other columns are checked.
        waitUntil("the latest ARM image", () -> "2.1.0".contentEquals(text(row(list, 0), R.id.tv_lv)));
        assertEquals("ARM Firmware", text(row(list, 0), R.id.image_title));
        assertEquals("2.0.3", text(row(list, 0), R.id.tv_cv));
        assertEquals("2024-05-02", text(row(list, 0), R.id.tv_lt));

        click(row(list, 0).findViewById(R.id.iv_up));
        clickButton(screen, "Cancel");
        waitUntil("the question closed", () -> findText(screen, "Do you want to upgrade") == null);
        assertTrue(cloud.state.upgrades.isEmpty());

        click(row(list, 0).findViewById(R.id.iv_up));
        clickButton(screen, "Sure");
        waitForText(screen, "The firmware will be upgrade later");
        State.Upgrade upgrade = cloud.state.upgrades.get(0);
        assertEquals(HOME_SN + " ARM 2.1.0", upgrade.devSn + " " + upgrade.type + " " + upgrade.version);
        // After 7 seconds of idle time the tip view must be gone.
        idle(7000);
        assertEquals(View.GONE, screen.findViewById(R.id.tip).getVisibility());
    }

    @Test
    public void anOfflineDeviceShowsTheCloudsAnswer() {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        // The device goes offline in the cloud state after the menu opens but before the upgrade
        // screen asks for versions.
        homeInCloud().online = false;
        UpgraceControlActivity screen = open(menu, "Upgrade", UpgraceControlActivity.class);
        waitForText(screen, "Device is offline.");
        assertEquals("--", text(row(screen.findViewById(R.id.recyclerView), 0), R.id.tv_lv));
    }
}
