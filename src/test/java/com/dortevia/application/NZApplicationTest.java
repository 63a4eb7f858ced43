/*
 * Checks what application start-up does: it forces English even on a Traditional Chinese (Taiwan)
 * device, registers the UDPControl singleton on the default EventBus, and registers
 * NetworkConnectChangedReceiver for connectivity and Wi-Fi broadcasts.
 */
package com.dortevia.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.dortevia.application.network.UDPControl;
import com.dortevia.application.ui.authorization.LoginActivity;
import com.dortevia.application.utils.NetworkConnectChangedReceiver;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.Locale;

public class NZApplicationTest extends AppTestBase {

    @Test
    @Config(qualifiers = "zh-rTW")
    public void startUpForcesEnglishAndListensForUdpAndTheNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Locale.ENGLISH, app.getResources().getConfiguration().getLocales().get(0));
        LoginActivity login = follow(startApp(), LoginActivity.class);
        // Checked again on an activity, whose resources carry a configuration of their own.
        assertEquals(Locale.ENGLISH, login.getResources().getConfiguration().getLocales().get(0));

        assertTrue(EventBus.getDefault().isRegistered(UDPControl.Companion.get()));
        // Picks the receiver out by its type; get() throws if none was registered, which fails the
        // test.
        ShadowApplication.Wrapper network = shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof NetworkConnectChangedReceiver).findFirst().get();
        // All three actions must be in the filter: general connectivity, Wi-Fi on or off, and
        // Wi-Fi connection state.
        assertTrue(network.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(network.intentFilter.hasAction(WifiManager.WIFI_STATE_CHANGED_ACTION));
        assertTrue(network.intentFilter.hasAction(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }
}
