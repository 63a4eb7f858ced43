/*
 * Checks three activities that no in-app navigation opens: each must still be declared in the
 * manifest, start from an explicit intent and not finish itself, and the test screen's solar
 * system view must keep redrawing. Both tests first follow the app to the login screen, so
 * start-up has run before any screen is launched directly.
 */
package com.dortevia.application.ui.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.authorization.LoginActivity;
import com.dortevia.icannetzero.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Screens that no code starts: each is declared in the manifest and opens by its intent. */
public class UnstartedScreensTest extends AppTestBase {

    @Test
    public void theUnstartedScreensAreDeclaredAndOpen() throws Exception {
        follow(startApp(), LoginActivity.class);
        for (Class<? extends Activity> screen : List.of(TestActivity.class, EnertyUsageUdpActivity.class, DevsDetailActivity.class)) {
            ComponentName name = new ComponentName("com.dortevia.icannetzero", screen.getName());
            // getActivityInfo throws NameNotFoundException for a component the manifest does not
            // declare, which fails the test before the launch.
            RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0);
            Activity opened = launch(screen, new Intent().setComponent(name));
            assertFalse(screen.getSimpleName(), opened.isFinishing());
        }
    }

    @Test
    public void theTestScreenAnimatesTheSolarSystemView() {
        follow(startApp(), LoginActivity.class);
        TestActivity test = launch(TestActivity.class, new Intent());
        View solar = test.findViewById(R.id.solarSystemView);
        assertTrue(solar.isShown());
        idle(100);
        // The flag is cleared after the first 100 ms and found set again later, which shows that
        // redraws go on after the first layout.
        shadowOf(solar).clearWasInvalidated();
        idle(100);
        assertTrue(shadowOf(solar).wasInvalidated());
    }
}
