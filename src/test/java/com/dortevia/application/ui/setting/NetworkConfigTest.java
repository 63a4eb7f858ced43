/*
 * Checks the network screen in cloud and local mode: the Wi-Fi name and IP address shown beside
 * their labels, and what Wi-Fi Configuration does with and without permissions. Without grants the
 * screen first requests NEARBY_WIFI_DEVICES and, once denied, explains why. With the Wi-Fi and
 * location permissions granted it opens WifiAddModeActivity set for reconfiguring.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.dortevia.application.AppTestBase;
import com.dortevia.icannetzero.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class NetworkConfigTest extends AppTestBase {

    @Test
    public void showTheDevicesNetworkAndAskForWifiPermissionsBeforeConfiguring() {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        NetworkConfigActivity network = open(menu, "Network", NetworkConfigActivity.class);
        waitForText(network, "4G Configuration");
        assertEquals("HomeNet", beside(network, "Wi-Fi Name", R.id.tv_info));
        assertEquals("127.0.0.1", beside(network, "IP Address", R.id.tv_info));

        clickText(network, "Wi-Fi Configuration");
        // Robolectric records the permission request as a started activity with the
        // REQUEST_PERMISSIONS action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(network).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(network).getLastRequestedPermission();
        assertEquals(Manifest.permission.NEARBY_WIFI_DEVICES, asked.requestedPermissions[0]);
        // Robolectric does not answer permission requests on its own, so the denial is passed to
        // the screen by hand.
        network.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        waitForText(network, "needs location permission to get Wi-Fi SSID");
    }

    @Test
    public void localModeShowsWhatTheDeviceReports() throws Exception {
        SettingRootViewActivity menu = settingsOf(localHome(), "Home NetZero");
        NetworkConfigActivity network = open(menu, "Network", NetworkConfigActivity.class);
        waitForText(network, "4G Configuration");
        assertEquals("10.77.0.2", beside(network, "IP Address", R.id.tv_info));
        assertFalse(beside(network, "Wi-Fi Name", R.id.tv_info).isEmpty());

        // Granting the Wi-Fi permission and both location permissions up front lets the click go
        // straight to the Wi-Fi screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        clickText(network, "Wi-Fi Configuration");
        WifiAddModeActivity wifi = follow(network, WifiAddModeActivity.class);
        waitForText(wifi, "Wi-Fi Configuration");
        // The Wi-Fi screen must be opened with isReconfigNetwork set to true.
        assertTrue(wifi.getIntent().getBooleanExtra("isReconfigNetwork", false));
    }
}
