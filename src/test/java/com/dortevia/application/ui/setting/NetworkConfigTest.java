package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.dortevia.application.ui.device.DeviceDetailActivity;
import com.dortevia.icannetzero.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class NetworkConfigTest extends TimersSharingNetworkTestBase {

    /** The info column of the row with this title. */
    private String info(NetworkConfigActivity network, String title) {
        View row = waitForText(network, title);
        while (row.findViewById(R.id.tv_info) == null) {
            row = (View) row.getParent();
        }
        return ((TextView) row.findViewById(R.id.tv_info)).getText().toString();
    }

    @Test
    public void showTheDevicesNetworkAndAskForWifiPermissionsBeforeConfiguring() {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero", DeviceDetailActivity.class);
        NetworkConfigActivity network = open(menu, "Network", NetworkConfigActivity.class);
        waitForText(network, "4G Configuration");
        assertEquals("HomeNet", info(network, "Wi-Fi Name"));
        assertEquals("127.0.0.1", info(network, "IP Address"));

        clickText(network, "Wi-Fi Configuration");
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(network).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(network).getLastRequestedPermission();
        assertEquals(Manifest.permission.NEARBY_WIFI_DEVICES, asked.requestedPermissions[0]);
        network.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        waitForText(network, "needs location permission to get Wi-Fi SSID");
        clickText(network, "Cancel");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        clickText(network, "Wi-Fi Configuration");
        WifiAddModeActivity wifi = follow(network, WifiAddModeActivity.class);
        assertEquals(HOME_SN, wifi.getIntent().getStringExtra("snString"));
        assertFalse(wifi.getIntent().getBooleanExtra("isReconfigNetwork", true));
    }

    @Test
    public void localModeShowsWhatTheDeviceReports() throws Exception {
        SettingRootViewActivity menu = settingsOf(localHome(), "Home NetZero", DeviceDetailActivity.class);
        NetworkConfigActivity network = open(menu, "Network", NetworkConfigActivity.class);
        waitForText(network, "4G Configuration");
        assertEquals("10.77.0.2", info(network, "IP Address"));
        assertFalse(info(network, "Wi-Fi Name").isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        clickText(network, "Wi-Fi Configuration");
        WifiAddModeActivity wifi = follow(network, WifiAddModeActivity.class);
        waitForText(wifi, "Wi-Fi Configuration");
        assertTrue(wifi.getIntent().getBooleanExtra("isReconfigNetwork", false));
    }
}
