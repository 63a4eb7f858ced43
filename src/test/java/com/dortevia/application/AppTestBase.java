package com.dortevia.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dortevia.application.network.HttpRequestUtil;
import com.dortevia.application.network.PomURI;
import com.dortevia.application.network.TCPRequest;
import com.dortevia.application.network.UDPRequestUtil;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.authorization.LoginActivity;
import com.dortevia.application.ui.device.AddDeviceActivity;
import com.dortevia.application.ui.device.DeviceDetailActivity;
import com.dortevia.application.ui.device.DeviceDetailTypeNA0Activity;
import com.dortevia.application.ui.device.EnterSnActivity;
import com.dortevia.application.ui.device.QRScanActivity;
import com.dortevia.application.ui.setting.SettingRootViewActivity;
import com.dortevia.application.ui.user.UserInfoActivity;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.icannetzero.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import ando.widget.wheelview.WheelView;
import standin.cloud.CloudStandIn;
import standin.cloud.State;

/**
 * Runs the app under Robolectric against a fresh cloud stand-in, with the steps the tests share.
 * The app keeps state in statics that live as long as Robolectric's sandbox, so each test starts
 * signed out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The seed's devices (stubs/seed.json): Home NetZero, Garage Battery, Cabin NetZero and New Unit. */
    protected static final String HOME_SN = "AA-7C-1234-56-7890-123";
    protected static final String GARAGE_SN = "AB-1C-2345-67-8901-234";
    protected static final String CABIN_SN = "AC-2D-3456-78-9012-345";
    protected static final String NEW_SN = "AD-3E-4567-89-0123-456";

    /**
     * A new cloud for every test, so state one test changes never reaches another.
     */
    protected CloudStandIn cloud;
    /**
     * Every screen this test opened; it never shrinks, and frame() skips the destroyed ones.
     */
    private final List<Activity> screens = new ArrayList<>();
    /**
     * Taken when JUnit builds the instance for each test, so tearDown puts back the zone the test
     * found.
     */
    private final TimeZone phoneZone = TimeZone.getDefault();

    @Before
    public void startCloud() throws Exception {
        cloud = CloudStandIn.start(0);
        // Set before the preference write, since its value is the key the transport is stored
        // under.
        PomURI.BASE_URL = cloud.baseUrl();
        // HttpRequestUtil reads the transport once, when it is first used in the sandbox.
        RuntimeEnvironment.getApplication().getSharedPreferences("HTTP", Context.MODE_PRIVATE)
                .edit().putInt(PomURI.BASE_URL, transport()).commit();
        // A session left from an earlier test in this sandbox would otherwise keep the app signed
        // in.
        HttpRequestUtil.GetObj().resetHTTPSCookie();
        CommonInsUtil.setIsUseHTTPSReq(false);
        CommonInsUtil.setIsUseUDPReq(false);
        CommonInsUtil.setIsLoginState(false);
        // A freshly started app knows no device address.
        CommonInsUtil.setDevIpStr("");
        // Screens of an earlier test must not be closed again by closeFinished or tearDown.
        ActivityCollectorManager.activities.clear();
    }

    /**
     * The "HTTP" preference: 1 (the app's default) sends PSL-encrypted bodies, 0 plain JSON. The
     * PSL library loads in one sandbox only, so every class that keeps 1 runs in the default one.
     */
    protected int transport() {
        return 1;
    }

    /**
     * In this order: the app's screens close, so their timers and subscriptions end; the app's UDP
     * sockets, statics that outlive a test, close (a new screen binds them again), so that no
     * device reply comes in while Robolectric resets the main looper; EventBus's default instance
     * goes, since its main-thread poster would wait for a looper message that Robolectric dropped
     * between tests and no device answer would reach the app again; the cloud stops; the phone's
     * time zone is back.
     */
    @After
    public void tearDown() throws Exception {
        List<Activity> open = new ArrayList<>(ActivityCollectorManager.activities);
        // The top screen closes first, as Android closes a stack.
        Collections.reverse(open);
        open.forEach(AppTestBase::close);
        UDPRequestUtil.INSTANCE.disconnect();
        pass(100);
        // A private static field read by reflection; if EventBus names it otherwise this throws
        // NoSuchFieldException.
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        cloud.stop();
        TimeZone.setDefault(phoneZone);
    }

    /** Starts the app's launcher, as a tap on its icon does. */
    protected Activity startApp() {
        return launch(WelcomeActivity.class, new Intent());
    }

    /** Shows a screen; those that finished close first, as Android closes them (off the app's activity stack). */
    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        closeFinished();
        // setup() takes the screen through create, start, resume and visible, as a real start
        // does.
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        screens.add(activity);
        return activity;
    }

    private static void closeFinished() {
        // Walks a copy, since closing a screen may take it off the list.
        for (Activity activity : new ArrayList<>(ActivityCollectorManager.activities)) {
            if (activity.isFinishing()) {
                close(activity);
            }
        }
    }

    private static void close(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause, stop and destroy in the order Android calls them.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
    }

    /** The screen is in front again once the ones above it have closed. */
    protected static void resume(Activity screen) {
        closeFinished();
        // Resumes the screen that is already there, without building it again.
        reflector(ActivityReflector.class, screen).performResume(false, "back");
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
        // Rounds up to whole frames: idle(200) is 4 frames, idle(30) is 1.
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
        // Advances the looper's clock, not real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (Activity activity : screens) {
            View decor = activity.getWindow().getDecorView();
            // A zero-sized window is skipped, as a bitmap cannot be made with a width or height of
            // 0.
            if (!activity.isDestroyed() && decor.getWidth() > 0 && decor.getHeight() > 0) {
                decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /** Runs the main thread until the condition holds (network answers arrive on other threads). */
    protected void waitUntil(String what, BooleanSupplier condition) {
        // Measured in real time, since network replies arrive on their own threads.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            frame();
            try {
                // Gives those threads time to deliver before the condition is checked again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Lets real time pass (timers of the app run on their own threads) while the main thread runs. */
    protected void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil("time to pass", () -> System.currentTimeMillis() >= end);
    }

    /** Signs in as the seed's demo user from the launcher; the home screen it ends on. */
    protected HomeRootViewActivity logInAsDemo() {
        LoginActivity login = follow(startApp(), LoginActivity.class);
        // The seed's demo account.
        type(login.findViewById(R.id.login_account_editText), "demo@example.com");
        type(login.findViewById(R.id.login_pwd_editText), "demo1234");
        click(login.findViewById(R.id.login_submit_textView));
        HomeRootViewActivity home = follow(login, HomeRootViewActivity.class);
        // The first device of the seed shows once the list has loaded.
        waitUntil("the device list", () -> findText(home, "Home NetZero") != null);
        return home;
    }

    /** On the device's network, signed in, then the profile's local-mode link: the home list in local monitor mode. */
    protected HomeRootViewActivity localHome() throws Exception {
        joinDeviceNetwork();
        HomeRootViewActivity cloudHome = logInAsDemo();
        click(cloudHome.findViewById(R.id.user_imgView));
        UserInfoActivity user = follow(cloudHome, UserInfoActivity.class);
        // Only the first link of that text is tapped.
        clickLink(user.findViewById(R.id.local_mode_tips));
        return follow(user, HomeRootViewActivity.class);
    }

    /** The phone is on the device's network: its Wi-Fi address, and where broadcasts go. */
    protected void joinDeviceNetwork() throws Exception {
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        WifiInfo info = wifi.getConnectionInfo();
        // Gives the phone a Wi-Fi IPv4 address on the same network as the device.
        shadowOf(info).setInetAddress(InetAddress.getByName("10.77.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        UDPRequestUtil.INSTANCE.setBroadcastHost("10.77.0.2");
        TCPRequest.Companion.setTCPHOST("10.77.0.2");
    }

    /**
     * Taps the device's home row; its model's dashboard once it shows the unit's status (its
     * inverter's serial: "I" and the serial from the cloud, "P" and the serial without dashes from
     * the device).
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T openDashboard(HomeRootViewActivity home, String name) {
        // Only Garage Battery has its own serial here; any other name waits for Home NetZero's
        // serial.
        String sn = name.equals("Garage Battery") ? GARAGE_SN : HOME_SN;
        // Example for Home NetZero: "PAA7C1234567890123" from the device,
        // "IAA-7C-1234-56-7890-123" from the cloud.
        String inverter = CommonInsUtil.isIsUseUDPReq() ? "P" + sn.replace("-", "") : "I" + sn;
        // Cleared so the wait below sees this device's status, not one left from an earlier
        // screen.
        CommonInsUtil.setDeviceDetailModel(null);
        clickText(home, name);
        Class<? extends Activity> model = sn.equals(GARAGE_SN) ? DeviceDetailTypeNA0Activity.class : DeviceDetailActivity.class;
        T dashboard = (T) follow(home, model);
        waitUntil("the status", () -> CommonInsUtil.getDeviceDetailModel() != null
                && inverter.equals(CommonInsUtil.getDeviceDetailModel().getInverterModel().getSn()));
        // Lets the dashboard fill its views from the status.
        idle(200);
        return dashboard;
    }

    /** The device's dashboard, then its settings menu. */
    protected SettingRootViewActivity settingsOf(HomeRootViewActivity home, String device) {
        Activity dashboard = openDashboard(home, device);
        click(dashboard.findViewById(R.id.right_btn));
        SettingRootViewActivity menu = follow(dashboard, SettingRootViewActivity.class);
        // Android pauses the dashboard under the menu, which ends its heartbeat; Robolectric does not.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dashboard);
        return menu;
    }

    /** Taps the entry with this title (a settings menu row scrolled into view) and opens the screen it starts. */
    protected <T extends Activity> T open(Activity from, String title, Class<T> screen) {
        if (from instanceof SettingRootViewActivity) {
            tapRow((SettingRootViewActivity) from, title);
        } else {
            clickText(from, title);
        }
        return follow(from, screen);
    }

    /** Taps the settings menu row with this title, scrolled into view. */
    protected void tapRow(SettingRootViewActivity menu, String title) {
        int position = -1;
        // If two rows share a title, the last one is tapped.
        for (int i = 0; i < menu.getSettingArray().size(); i++) {
            if (menu.getSettingArray().get(i).getName().equals(title)) {
                position = i;
            }
        }
        assertTrue("no menu row " + title, position >= 0);
        RecyclerView list = menu.findViewById(R.id.setting_recycle_view);
        // Scrolled so the row has a view holder; row() waits until it does.
        list.scrollToPosition(position);
        click(row(list, position));
    }

    /** The phone has a back camera, and the app may use it. */
    protected static void phoneHasACamera() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Home's add icon opens the scanner; its "Enter SN" takes the serial by hand. */
    protected AddDeviceActivity typeSerial(HomeRootViewActivity home, String sn) {
        phoneHasACamera();
        click(home.findViewById(R.id.iv_adddevice));
        AddDeviceActivity add = follow(home, AddDeviceActivity.class);
        // With no serial in its intent, AddDeviceActivity opens the scanner as soon as it starts.
        QRScanActivity scan = follow(add, QRScanActivity.class);
        click(scan.findViewById(R.id.qrscan_enterSn_btn));
        EnterSnActivity enter = follow(scan, EnterSnActivity.class);
        type(enter.findViewById(R.id.enter_dev_SN_editText), sn);
        click(enter.findViewById(R.id.enter_dev_sn_submit_btn));
        // EnterSnActivity starts AddDeviceActivity again, this time with the serial.
        return follow(enter, AddDeviceActivity.class);
    }

    protected State.Device homeInCloud() {
        return cloud.state.devices.get(HOME_SN);
    }

    /** A whole number the cloud stand-in holds. */
    protected static int number(Object value) {
        // Values may be Long or Double; intValue drops any fraction.
        return ((Number) value).intValue();
    }

    /** Of two values, the one that differs from what is shown (the device keeps what tests set). */
    protected static String other(CharSequence shown, String one, String two) {
        // Example: other("On", "On", "Off") gives "Off".
        return one.contentEquals(shown) ? two : one;
    }

    /** The shown views (in the screen, or a dialog or popup over it) whose text passes the test, in drawing order. */
    private static List<TextView> texts(View view, Predicate<String> match) {
        List<TextView> found = new ArrayList<>();
        // isShown needs every parent to be visible too; buttons are TextViews, so they are found
        // as well.
        if (view instanceof TextView && view.isShown() && match.test(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), match));
            }
        }
        return found;
    }

    /** The shown views whose text is exactly this. */
    protected static List<TextView> shown(View view, String text) {
        return texts(view, text::equals);
    }

    /** The first shown view (in the screen, or a dialog over it) whose text holds the given text. */
    protected static TextView findText(Activity activity, String text) {
        // A part of the text is enough: "Home" finds "Home NetZero".
        List<TextView> found = texts(activity.getWindow().getDecorView(), shown -> shown.contains(text));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Waits for a shown text (a value, a tip, a dialog button) and returns its view. */
    protected TextView waitForText(Activity activity, String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> findText(activity, text) != null);
        return findText(activity, text);
    }

    /** The view itself, or the nearest view around it, that passes the test. */
    protected static View around(View view, Predicate<View> test) {
        // If nothing passes, the top view of the window comes back.
        while (!test.test(view) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps a shown text: the view that handles the tap is the text or the row around it. */
    protected void clickText(Activity activity, String text) {
        click(around(waitForText(activity, text), View::hasOnClickListeners));
    }

    /** Taps a dialog's button: the last shown text that is exactly this (dialogs lie over the screen). */
    protected void clickButton(Activity screen, String label) {
        View decor = screen.getWindow().getDecorView();
        waitUntil("the button " + label, () -> !shown(decor, label).isEmpty());
        List<TextView> found = shown(decor, label);
        // The last in drawing order lies on top, so a dialog's button wins over the same text
        // under it.
        click(around(found.get(found.size() - 1), View::hasOnClickListeners));
    }

    /** Long-presses the row that shows the text. */
    protected void longClickText(Activity activity, String text) {
        around(waitForText(activity, text), View::isLongClickable).performLongClick();
    }

    /** Taps an item of the last popup window (a drop menu's list) showing the text. */
    @SuppressWarnings("unchecked")
    protected void clickPopupText(String text) throws Exception {
        // Popup windows are not under the activity's decor view, so every window root is read from
        // the framework by reflection.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>((List<View>) views.get(global));
        // The newest window first.
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<TextView> found = shown(roots.get(i), text);
            if (!found.isEmpty()) {
                click(found.get(0));
                idle(200);
                return;
            }
        }
        fail("no popup shows \"" + text + "\"");
    }

    /** Taps the link inside a text (a ClickableSpan). */
    protected static void clickLink(TextView view) {
        Spanned text = (Spanned) view.getText();
        // Only the first link is tapped; a text without one throws ArrayIndexOutOfBoundsException.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }

    /** The row view at the position of a list, laid out. */
    protected View row(RecyclerView list, int position) {
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the view reached by the ids in turn (a row, then a view in it). */
    protected static String text(View view, int... ids) {
        for (int id : ids) {
            // Each id is looked up inside the view found before it.
            view = view.findViewById(id);
        }
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity screen, int... ids) {
        return text(screen.getWindow().getDecorView(), ids);
    }

    /** The text of the view with this id in the row whose title is exactly this. */
    protected String beside(Activity screen, String title, int id) {
        View decor = screen.getWindow().getDecorView();
        waitUntil("the row " + title, () -> !shown(decor, title).isEmpty());
        // The nearest view around the title that holds the id is taken as the row.
        return text(around(shown(decor, title).get(0), view -> view.findViewById(id) != null), id);
    }

    /** The value shown on a TitleView row. */
    protected static String info(Activity screen, int id) {
        return text(screen, id, R.id.tv_info);
    }

    /** The text field of an SConfigView row. */
    protected static TextView sField(Activity screen, int id) {
        return screen.findViewById(id).findViewById(R.id.right_value_edit_text);
    }

    /** The text field of a ConfigView row. */
    protected static TextView cField(Activity screen, int id) {
        return screen.findViewById(id).findViewById(R.id.ed_value);
    }

    protected static Switch toggle(Activity screen, int id) {
        return screen.findViewById(id).findViewById(R.id.ll_sw);
    }

    /** Flips a TitleView's switch as a finger does (its listener answers only a pressed switch). */
    protected static void flip(Activity screen, int id) {
        Switch view = toggle(screen, id);
        // Pressed during the click, since the listener ignores a switch that is not pressed.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    protected static void type(TextView view, String text) {
        view.setText(text);
    }

    protected static void click(View view) {
        view.performClick();
    }

    /** A finger down and up at a point of the view (its own coordinates). */
    protected static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // Up 50 ms after down, well short of a long press.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // MotionEvents come from a pool and go back to it once dispatched.
        down.recycle();
        up.recycle();
    }

    protected static void tap(View view) {
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Turns a wheel to an item by tapping the row next to the centre, as often as needed. */
    protected void pick(WheelView wheel, int index) throws ReflectiveOperationException {
        waitUntil("the wheel on screen", () -> wheel.isShown() && wheel.getHeight() > 0);
        Method itemHeight = WheelView.class.getDeclaredMethod("itemHeight");
        itemHeight.setAccessible(true);
        float row = (float) itemHeight.invoke(wheel);
        // One tap moves the wheel one row; past 30 taps the test fails rather than loop.
        for (int taps = 0; wheel.getCurrentItem() != index; taps++) {
            if (taps > 30) {
                fail("the wheel did not reach item " + index);
            }
            // Centre of the wheel's area inside its padding.
            float centre = wheel.getPaddingTop() + (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 2f;
            tap(wheel, wheel.getWidth() / 2f, centre + (index > wheel.getCurrentItem() ? row : -row));
            // Lets the wheel's scroll finish before the current item is read again.
            idle(400);
        }
    }

    /** Turns a wheel to the item with the given text. */
    protected void pick(WheelView wheel, String item) throws ReflectiveOperationException {
        waitUntil("\"" + item + "\" on the wheel", () -> wheel.getAdapter() != null);
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            // Items are compared as strings, so numbers match by their text.
            if (item.equals(String.valueOf(wheel.getAdapter().getItem(i)))) {
                pick(wheel, i);
                return;
            }
        }
        fail(item + " is not on the wheel");
    }

    /** On a shown item chooser, turns its wheel to the entry at index, then confirms. */
    protected void choose(Activity screen, int chooserId, int index) throws ReflectiveOperationException {
        View chooser = screen.findViewById(chooserId);
        waitUntil("the chooser", chooser::isShown);
        pick(chooser.<WheelView>findViewById(R.id.wv_type), index);
        click(chooser.findViewById(R.id.tv_sure));
    }

    /** Turns the hour and minute wheels of the open time picker and taps its Done button. */
    protected void pickTime(int hour, int minute) {
        // The time picker is the latest alert dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        numberPickers(dialog.getWindow().getDecorView(), wheels);
        // The first picker in the layout is taken as the hour, the second as the minute.
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    private static void numberPickers(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                numberPickers(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Taps an hour field, turns the hour picker and confirms (quiet hours and solar hours). */
    protected static void setHour(Activity screen, int field, int hour) {
        click(screen.findViewById(field));
        ((NumberPicker) screen.findViewById(R.id.nz_number_hour_picker)).setValue(hour);
        // The value counts only once confirmed.
        click(screen.findViewById(R.id.nz_picker_sure_btn));
    }
}
