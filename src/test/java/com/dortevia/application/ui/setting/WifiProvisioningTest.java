/*
 * Covers Wi-Fi provisioning of a device. In the first test a new unit's hotspot is joined, the
 * home network's name and password are sent to it over TCP, and the unit ends up owned by the demo
 * account. The second test stands up a fake hotspot on loopback to show the password only travels
 * AES-encrypted. The third test changes an online device's Wi-Fi through the cloud. toDevice
 * speaks plain JSON to whatever host and port TCPRequest currently points at, and phoneJoins fakes
 * which network the phone is on.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.RxSelectBtnView;
import com.dortevia.application.network.TCPRequest;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.device.AddDeviceActivity;
import com.dortevia.application.utils.AesUtil;
import com.dortevia.icannetzero.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class WifiProvisioningTest extends AppTestBase {

    /** The phone's Wi-Fi joins the network with this name. */
    private static void phoneJoins(String ssid) {
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        WifiInfo info = wifi.getConnectionInfo();
        // The shadow's SSID is set on the current info and then reinstalled, so that later
        // getConnectionInfo calls report the new network.
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** One plain JSON message to the device's provisioning port; its answer if one is awaited. */
    private static JsonObject toDevice(String json, boolean answered) throws Exception {
        // Connects to the host and port that the app itself uses for the device.
        try (Socket socket = new Socket(TCPRequest.Companion.getTCPHOST(), TCPRequest.Companion.getTCPPORT())) {
            socket.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            if (!answered) {
                return null;
            }
            byte[] buf = new byte[10000];
            InputStream in = socket.getInputStream();
            // A single read is taken as the whole answer, up to 10000 bytes.
            int length = in.read(buf);
            return JsonParser.parseString(new String(buf, 0, length, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void giveANewDeviceTheHomeWifiOverItsHotspot() throws Exception {
        // The phone's zone is set to GMT+8 so that the device can later be seen to have taken
        // TimeZone 8 from the phone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        joinDeviceNetwork();
        phoneJoins("HomeNet");
        // Puts the unit back to having no SSID and zone 0; no answer is awaited.
        toDevice("{\"DevSN\":\"" + NEW_SN + "\",\"SSID\":\"\",\"TimeZone\":0}", false);
        HomeRootViewActivity home = logInAsDemo();
        AddDeviceActivity add = typeSerial(home, NEW_SN);
        click(((NavView) add.findViewById(R.id.connected_mode_top_nav)).getrLeftBtn());

        WifiAddModeActivity wifi = follow(add, WifiAddModeActivity.class);
        waitForText(wifi, "Add Device");
        click(((NavView) wifi.findViewById(R.id.top_nav)).getrLeftBtn());
        AddDeviceByWifiHelpActivity help = follow(wifi, AddDeviceByWifiHelpActivity.class);
        // The help screen's button only closes it, and resuming the Wi-Fi screen lets it pick up
        // the phone's current network name.
        click(help.findViewById(R.id.config_save_btn));
        assertTrue(help.isFinishing());
        resume(wifi);
        assertEquals("HomeNet", ((TextView) wifi.findViewById(R.id.wifi_add_ssid_editText)).getText().toString());
        type(wifi.findViewById(R.id.wifi_add_pwd_editText), "home");
        click(wifi.findViewById(R.id.login_submit_textView));
        // A four-character password is refused, and the message asks for more than 8 characters.
        waitForText(wifi, "Your password must be more than 8 characters.");
        type(wifi.findViewById(R.id.wifi_add_pwd_editText), "homepass1");
        click(wifi.findViewById(R.id.login_submit_textView));

        WifiTipsConnectActivity tips = follow(wifi, WifiTipsConnectActivity.class);
        click(tips.findViewById(R.id.wifi_tips_submit_btn));
        // The phone is still on HomeNet, so the first tap sends the user to the system Wi-Fi
        // settings instead of moving on.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(tips).getNextStartedActivity().getAction());
        phoneJoins("iCAN-0123-456");
        // Now that the phone is on the unit's hotspot, the same button moves on to loading.
        click(tips.findViewById(R.id.wifi_tips_submit_btn));

        LoadingActivity loading = follow(tips, LoadingActivity.class);
        clickText(loading, "Done");
        waitUntil("the way back home", loading::isFinishing);
        // Cmd 110 asks the unit for its details; the wait ends once its zone matches the phone's
        // GMT+8.
        waitUntil("the device's new zone", () -> {
            try {
                return toDevice("{\"Cmd\":110,\"DevSN\":\"" + NEW_SN + "\"}", true).get("TimeZone").getAsInt() == 8;
            } catch (Exception e) {
                // waitUntil's condition cannot throw checked exceptions, so socket failures are
                // rethrown as assertion errors.
                throw new AssertionError(e);
            }
        });
        click(home.findViewById(R.id.refresh_imgView));
        type(home.findViewById(R.id.et_search), "New");
        waitForText(home, "New Unit");
        // Provisioning also binds the new unit to the logged-in account in the cloud.
        assertEquals("demo@example.com", cloud.state.devices.get(NEW_SN).owner);
    }

    @Test
    public void theWifiPasswordGoesToTheHotspotOnlyEncrypted() throws Exception {
        // The app's device port is saved here so the finally block can put it back.
        int port = TCPRequest.Companion.getTCPPORT();
        List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
        // Port 0 gives a free ephemeral port, and the server listens on loopback only.
        try (ServerSocket hotspot = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // A unit that answers the plain Cmd 110 with its details and a set time zone.
            new Thread(() -> {
                try (Socket phone = hotspot.accept()) {
                    byte[] buf = new byte[10000];
                    int length;
                    while ((length = phone.getInputStream().read(buf)) > 0) {
                        // Every chunk the phone sends is recorded, encrypted or not, for the
                        // checks below.
                        received.add(Arrays.copyOf(buf, length));
                        String text = new String(buf, 0, length, StandardCharsets.UTF_8);
                        // Only a plain JSON Cmd 110 gets an answer; every other chunk is just
                        // recorded.
                        if (text.startsWith("{") && text.contains("\"Cmd\":110")) {
                            phone.getOutputStream().write(("{\"Cmd\":110,\"DevSN\":\"" + NEW_SN
                                    + "\",\"DevCode\":\"1004\",\"Model\":\"PNZ-UN0\",\"TimeZone\":8}").getBytes(StandardCharsets.UTF_8));
                        }
                    }
                } catch (IOException e) {
                    // the phone hung up
                }
            }).start();
            TCPRequest.Companion.setTCPHOST("127.0.0.1");
            TCPRequest.Companion.setTCPPORT(hotspot.getLocalPort());
            // Starts loading in TCP mode with the home network's name and password, as the real
            // flow would after the tips screen.
            launch(LoadingActivity.class, new Intent().putExtra("snString", NEW_SN).putExtra("ifTCPMode", true)
                    .putExtra("addReqType", 1).putExtra("wifiSSID", "HomeNet").putExtra("wifiPwd", "homepass1"));
            // The list is copied before streaming because another thread appends to it; each chunk
            // is decrypted with the serial-keyed AES, and the wait ends when one holds the
            // password.
            waitUntil("the encrypted Wi-Fi message", () -> new ArrayList<>(received).stream()
                    .anyMatch(bytes -> AesUtil.byteToStr(AesUtil.getInstance(NEW_SN).decrypt(bytes)).contains("homepass1")));
            // A further pause lets any later messages arrive before the plain-text check.
            pass(1500);
            // No recorded chunk may contain the password as readable UTF-8.
            assertFalse(new ArrayList<>(received).stream()
                    .anyMatch(bytes -> new String(bytes, StandardCharsets.UTF_8).contains("homepass1")));
        } finally {
            TCPRequest.Companion.getInstance().receivedData();
            // The app's device port is put back for the tests that follow.
            TCPRequest.Companion.setTCPPORT(port);
        }
    }

    @Test
    public void setAnOnlineDevicesWifiRemotely() {
        // The permissions are granted up front so that no permission prompt interrupts the remote
        // Wi-Fi flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        NetworkConfigActivity network = open(menu, "Network", NetworkConfigActivity.class);
        clickText(network, "Wi-Fi Configuration");
        WifiAddModeActivity wifi = follow(network, WifiAddModeActivity.class);
        // The right-hand option of the selector switches to configuring the device remotely,
        // listing the networks it sees.
        click(((RxSelectBtnView) wifi.findViewById(R.id.wifi_add_net_config_select_btn)).getRightTView());
        RecyclerView networks = wifi.findViewById(R.id.wifi_add_remote_wifis_recyclerView);
        // The SSID field is tapped on each poll until the device's list of three networks is
        // shown.
        waitUntil("the device's networks", () -> {
            click(wifi.findViewById(R.id.wifi_add_ssid_editText));
            return networks.getAdapter().getItemCount() == 3;
        });
        click(wifi.findViewById(R.id.login_submit_textView));
        // Submitting with no name is refused with a prompt for the Wi-Fi name.
        waitForText(wifi, "Please enter the Wi-Fi name.");
        type(wifi.findViewById(R.id.wifi_add_ssid_editText), "CoffeeShop");
        type(wifi.findViewById(R.id.wifi_add_pwd_editText), "coffee12");
        click(wifi.findViewById(R.id.login_submit_textView));
        Map<String, Object> config = homeInCloud().config;
        // The new network reaches the device's cloud config asynchronously, so this waits for the
        // SSID before checking the rest.
        waitUntil("the new Wi-Fi", () -> "CoffeeShop".equals(config.get("SSID")));
        assertEquals("coffee12", config.get("PWD"));
        assertEquals(2L, config.get("AM"));
        waitForText(wifi, "Success");
    }
}
