package com.dortevia.application.ui.setting;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.device.DeviceDetailActivity;
import com.dortevia.application.ui.device.DeviceDetailTypeNA0Activity;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.icannetzero.R;

import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import ando.widget.wheelview.WheelView;

/** Steps shared by the device-settings tests: reaching a device's settings menu and using its pickers. */
@Config(qualifiers = "h1600dp")
abstract class DeviceSettingsTestBase extends AppTestBase {

    /** From the launcher, signed in: the device's dashboard, then its settings menu. */
    protected SettingRootViewActivity openSettings(String device) {
        return settingsOf(logInAsDemo(), device);
    }

    /** The same in local mode: the user screen's local-mode link, then the device on this network. */
    protected SettingRootViewActivity openLocalSettings(String device) throws Exception {
        joinDeviceNetwork();
        return settingsOf(enterLocalMode(), device);
    }

    protected SettingRootViewActivity settingsOf(HomeRootViewActivity home, String device) {
        Object earlier = CommonInsUtil.getDeviceDetailModel();
        clickText(home, device);
        Class<? extends Activity> model = device.equals("Garage Battery") ? DeviceDetailTypeNA0Activity.class : DeviceDetailActivity.class;
        Activity dashboard = follow(home, model);
        // As a user does, the dashboard's readings are awaited first (with the requests they start).
        waitUntil("the device's readings", () -> CommonInsUtil.getDeviceDetailModel() != earlier);
        long end = System.currentTimeMillis() + 1000;
        waitUntil("a look at the dashboard", () -> System.currentTimeMillis() > end);
        click(dashboard.findViewById(R.id.right_btn));
        // As on a phone, the dashboard pauses (its heartbeat ends) when the menu comes up.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dashboard);
        return follow(dashboard, SettingRootViewActivity.class);
    }

    /** Taps a menu entry and opens the screen it starts. */
    protected <T extends Activity> T open(Activity from, String entry, Class<T> screen) {
        clickText(from, entry);
        return follow(from, screen);
    }

    /** Turns a wheel to an item by tapping the row next to the centre, as often as needed. */
    protected void pick(WheelView wheel, int index) throws ReflectiveOperationException {
        waitUntil("the wheel on screen", () -> wheel.isShown() && wheel.getHeight() > 0);
        Method itemHeight = WheelView.class.getDeclaredMethod("itemHeight");
        itemHeight.setAccessible(true);
        float row = (float) itemHeight.invoke(wheel);
        for (int taps = 0; wheel.getCurrentItem() != index; taps++) {
            if (taps > 30) {
                fail("the wheel did not reach item " + index);
            }
            float centre = wheel.getPaddingTop() + (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 2f;
            float y = centre + (index > wheel.getCurrentItem() ? row : -row);
            long now = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
            idle(400);
        }
    }

    /** Turns a wheel to the item with the given text. */
    protected void pick(WheelView wheel, String item) throws ReflectiveOperationException {
        waitUntil("\"" + item + "\" on the wheel", () -> wheel.getAdapter() != null);
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            if (item.equals(String.valueOf(wheel.getAdapter().getItem(i)))) {
                pick(wheel, i);
                return;
            }
        }
        fail(item + " is not on the wheel");
    }

    /** Taps an item of the last popup window (a drop menu's list) showing the text. */
    @SuppressWarnings("unchecked")
    protected void clickPopupText(String text) throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>((List<View>) views.get(global));
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView found = shownText(roots.get(i), text);
            if (found != null) {
                click(found);
                idle(200);
                return;
            }
        }
        fail("no popup shows \"" + text + "\"");
    }

    /** Long-presses the row that shows the text. */
    protected void longClickText(Activity activity, String text) {
        View view = waitForText(activity, text);
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
    }

    private static TextView shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
