/*
 * Tests the shared screen behaviour: a screen opened before start-up restarts the app, and a
 * network loss shows the "Internet disrupted." tip, which goes again when the network returns. The
 * setNetwork helper changes Robolectric's active network and then sends the connectivity
 * broadcast, so the app's receiver sees the change as it would on a phone. A local-mode session
 * must never show the tip.
 */
package com.dortevia.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dortevia.application.ui.AboutActivity;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.authorization.LoginActivity;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.icannetzero.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BaseActivityTest extends AppTestBase {

    @Test
    public void aScreenOpenedBeforeStartUpRestartsTheApp() {
        // Status 0 stands for an app that has not started yet; the end of the test expects the
        // restart to have moved it to 1.
        CommonInsUtil.setAppStatus(0);
        AboutActivity about = launch(AboutActivity.class, new Intent());
        assertTrue(about.isFinishing());
        // Finishing is not enough; the screen must also be gone from ActivityCollectorManager's
        // list.
        assertFalse(ActivityCollectorManager.activities.contains(about));
        WelcomeActivity welcome = follow(about, WelcomeActivity.class);
        // The flag is tested as a bit mask because the intent may carry other flags as well.
        assertTrue((welcome.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        follow(welcome, LoginActivity.class);
        assertEquals(1, CommonInsUtil.getAppStatus());
    }

    /** The phone's connection drops or comes back, as Android announces it. */
    private void setNetwork(NetworkInfo network) {
        // A null NetworkInfo here models having no active connection at all.
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(network);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void losingTheNetworkShowsTheTipUntilItIsBack() {
        HomeRootViewActivity home = logInAsDemo();
        // Saves the network the demo login used, so that exactly the same one can be restored.
        NetworkInfo connected = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        setNetwork(null);
        waitForText(home, "Internet disrupted.");
        setNetwork(connected);
        // The tip is polled until it is gone, just as its appearance was waited for.
        waitUntil("the tip to hide", () -> findText(home, "Internet disrupted.") == null);

        setNetwork(null);
        waitForText(home, "Internet disrupted.");
        // The second drop checks that the close button hides the tip while the network is still
        // down.
        click(home.findViewById(R.id.iv_close));
        assertTrue(findText(home, "Internet disrupted.") == null);
    }

    @Test
    public void localModeShowsNoNetworkTip() {
        LoginActivity login = follow(startApp(), LoginActivity.class);
        click(login.findViewById(R.id.login_notnet));
        HomeRootViewActivity home = follow(login, HomeRootViewActivity.class);
        setNetwork(null);
        // Gives the broadcast time to be handled, so a missing tip is not just a late one.
        idle(500);
        assertTrue(findText(home, "Internet disrupted.") == null);
    }
}
