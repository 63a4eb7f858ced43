package com.dortevia.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevia.application.network.HttpRequestUtil;
import com.dortevia.application.network.PomURI;
import com.dortevia.application.network.TCPRequest;
import com.dortevia.application.network.UDPRequestUtil;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.authorization.LoginActivity;
import com.dortevia.application.ui.user.UserInfoActivity;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.icannetzero.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.cloud.CloudStandIn;

/**
 * Runs the app under Robolectric against a fresh cloud stand-in. The app keeps state in statics
 * that live as long as Robolectric's sandbox, so each test starts signed out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected CloudStandIn cloud;
    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void startCloud() throws Exception {
        cloud = CloudStandIn.start(0);
        PomURI.BASE_URL = cloud.baseUrl();
        // HttpRequestUtil reads the transport once, when it is first used in the sandbox.
        RuntimeEnvironment.getApplication().getSharedPreferences("HTTP", Context.MODE_PRIVATE)
                .edit().putInt(PomURI.BASE_URL, transport()).commit();
        HttpRequestUtil.GetObj().resetHTTPSCookie();
        CommonInsUtil.setIsUseHTTPSReq(false);
        CommonInsUtil.setIsUseUDPReq(false);
        CommonInsUtil.setIsLoginState(false);
        ActivityCollectorManager.activities.clear();
    }

    /**
     * The "HTTP" preference: 1 (the app's default) sends PSL-encrypted bodies, 0 plain JSON. The
     * PSL library loads in one sandbox only, so every class that keeps 1 runs in the default one.
     */
    protected int transport() {
        return 1;
    }

    @After
    public void stopCloud() {
        cloud.stop();
    }

    /** Starts the app's launcher, as a tap on its icon does. */
    protected Activity startApp() {
        return launch(WelcomeActivity.class, new Intent());
    }

    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        screens.add(activity);
        return activity;
    }

    /** Opens the screen that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        waitUntil("a screen started from " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), next);
        if (!next.getComponent().getClassName().equals(expected.getName())) {
            fail("started " + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        return launch(expected, next);
    }

    /** Lets the main thread run for the given time of the app's clock, drawing a frame every 50 ms. */
    protected void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            frame();
        }
    }

    /**
     * One frame: the main thread runs 50 ms and the open screens are drawn. Robolectric draws
     * nothing by itself, and some views (DialogX's tip tick, which then closes the tip) move on
     * only while drawn.
     */
    private void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (Activity activity : screens) {
            View decor = activity.getWindow().getDecorView();
            if (!activity.isDestroyed() && decor.getWidth() > 0 && decor.getHeight() > 0) {
                decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /** Runs the main thread until the condition holds (network answers arrive on other threads). */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            frame();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Signs in as the seed's demo user from the launcher; the home screen it ends on. */
    protected HomeRootViewActivity logInAsDemo() {
        LoginActivity login = follow(startApp(), LoginActivity.class);
        type(login.findViewById(R.id.login_account_editText), "demo@example.com");
        type(login.findViewById(R.id.login_pwd_editText), "demo1234");
        click(login.findViewById(R.id.login_submit_textView));
        HomeRootViewActivity home = follow(login, HomeRootViewActivity.class);
        waitUntil("the device list", () -> findText(home, "Home NetZero") != null);
        return home;
    }

    /** Signed in, then the profile's local-mode link: the home list in local monitor mode. */
    protected HomeRootViewActivity enterLocalMode() {
        HomeRootViewActivity cloudHome = logInAsDemo();
        click(cloudHome.findViewById(R.id.user_imgView));
        UserInfoActivity user = follow(cloudHome, UserInfoActivity.class);
        clickLink(user.findViewById(R.id.local_mode_tips));
        return follow(user, HomeRootViewActivity.class);
    }

    /** The phone is on the device's network: its Wi-Fi address, and where broadcasts go. */
    protected void joinDeviceNetwork() throws Exception {
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        WifiInfo info = wifi.getConnectionInfo();
        shadowOf(info).setInetAddress(InetAddress.getByName("10.77.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        UDPRequestUtil.INSTANCE.setBroadcastHost("10.77.0.2");
        TCPRequest.Companion.setTCPHOST("10.77.0.2");
    }

    /** The first shown view (in the screen, or a dialog over it) whose text holds the given text. */
    protected static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a shown text (a value, a tip, a dialog button) and returns its view. */
    protected TextView waitForText(Activity activity, String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> findText(activity, text) != null);
        return findText(activity, text);
    }

    /** Taps a shown text: the view that handles the tap is the text or the row around it. */
    protected void clickText(Activity activity, String text) {
        View view = waitForText(activity, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Taps the link inside a text (a ClickableSpan). */
    protected static void clickLink(TextView view) {
        Spanned text = (Spanned) view.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }

    /** The row view at the position of a list, laid out. */
    protected View row(RecyclerView list, int position) {
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void type(TextView view, String text) {
        view.setText(text);
    }

    protected static void click(View view) {
        view.performClick();
    }

    // ---- area settings2 (device settings part two) ----------------------------------------

    /**
     * EventBus's default instance outlives a test, and its main-thread poster then waits for a
     * looper message that Robolectric dropped between tests, so no device answer would reach the
     * app again: the next test's application registers on a fresh bus.
     */
    @After
    public void dropEventBus() throws Exception {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    // ---- home, groups and device area ----

    /**
     * The app's UDP sockets are statics that outlive a test. Closed at its end (a new screen binds
     * them again), no device reply can come in while Robolectric resets the main looper: EventBus
     * posts a reply to the main looper once and waits, and if that message is dropped, no later
     * reply of the JVM reaches UDPControl.
     */
    @After
    public void closeDeviceSockets() {
        UDPRequestUtil.INSTANCE.disconnect();
        for (int i = 0; i < 5; i++) {
            frame();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
