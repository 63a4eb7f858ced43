/*
 * Sets the 4G modem's APN from the network settings and checks the saved values in the cloud
 * config; saving with an APN but no IMSI is refused first.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dortevia.application.AppTestBase;
import com.dortevia.icannetzero.R;

import org.junit.Test;

import java.util.Map;

public class ApnTest extends AppTestBase {

    @Test
    public void setTheModemsApn() {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        NetworkConfigActivity network = open(menu, "Network", NetworkConfigActivity.class);
        clickText(network, "4G Configuration");
        ApnConfigActivity apn = follow(network, ApnConfigActivity.class);
        // Fields are typed only after the loading view has hidden, once the current config has
        // loaded.
        waitUntil("the loaded config", () -> apn.findViewById(R.id.loading_view).getVisibility() != View.VISIBLE);
        type(cField(apn, R.id.ic_apn), "fast.example");
        click(apn.findViewById(R.id.config_save_btn));
        waitForText(apn, "Please enter the Imsi");

        type(cField(apn, R.id.ic_imis), "310260000000001");
        type(cField(apn, R.id.ic_user), "modem");
        type(cField(apn, R.id.ic_password), "secret");
        click(apn.findViewById(R.id.config_save_btn));
        Map<String, Object> config = homeInCloud().config;
        // The save finishes after the click, so the APN is awaited before the other three keys are
        // checked.
        waitUntil("the new APN", () -> "fast.example".equals(config.get("apn")));
        assertEquals("310260000000001", config.get("imsi"));
        assertEquals("modem", config.get("user"));
        assertEquals("secret", config.get("password"));
    }
}
