package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.device.DeviceDetailActivity;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.icannetzero.R;

import java.lang.reflect.Method;

import ando.widget.wheelview.WheelView;
import standin.cloud.State;

/** Opens the settings menu of the seed's "Home NetZero" (PNZ-UN0) as a user does, and works its rows. */
public abstract class MenuScreensTestBase extends AppTestBase {

    protected static final String HOME_SN = "AA-7C-1234-56-7890-123";

    /** Signed in as the demo user: the home row, its dashboard, the dashboard's settings button. */
    protected SettingRootViewActivity cloudMenu() {
        return menuOf(logInAsDemo());
    }

    /** The same in local monitor mode, talking to the device stand-in over UDP. */
    protected SettingRootViewActivity localMenu() throws Exception {
        joinDeviceNetwork();
        // Forget the device's address from an earlier test, as a freshly started app has none.
        CommonInsUtil.setDevIpStr("");
        return menuOf(enterLocalMode());
    }

    private SettingRootViewActivity menuOf(HomeRootViewActivity home) {
        clickText(home, "Home NetZero");
        DeviceDetailActivity dashboard = follow(home, DeviceDetailActivity.class);
        if (CommonInsUtil.isIsUseUDPReq()) {
            // The device's status report tells the app where the device is.
            waitUntil("the device's answer", () -> "10.77.0.2".equals(CommonInsUtil.getDevIpStr()));
        }
        click(dashboard.findViewById(R.id.right_btn));
        SettingRootViewActivity menu = follow(dashboard, SettingRootViewActivity.class);
        // Android pauses the dashboard under the menu, which ends its heartbeat; Robolectric does not.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dashboard);
        return menu;
    }

    /** Taps the menu row with this title (scrolled into view) and opens the screen it starts. */
    protected <T extends Activity> T open(SettingRootViewActivity menu, String title, Class<T> screen) {
        tapRow(menu, title);
        return follow(menu, screen);
    }

    /** Taps the menu row with this title, scrolled into view. */
    protected void tapRow(SettingRootViewActivity menu, String title) {
        int position = -1;
        for (int i = 0; i < menu.getSettingArray().size(); i++) {
            if (menu.getSettingArray().get(i).getName().equals(title)) {
                position = i;
            }
        }
        assertTrue("no menu row " + title, position >= 0);
        RecyclerView list = menu.findViewById(R.id.setting_recycle_view);
        list.scrollToPosition(position);
        click(row(list, position));
    }

    protected State.Device homeInCloud() {
        return cloud.state.devices.get(HOME_SN);
    }

    /** A whole number the cloud stand-in holds, or null. */
    protected static Integer number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : null;
    }

    /** The text field of an SConfigView row. */
    protected static TextView sField(Activity screen, int id) {
        return screen.findViewById(id).findViewById(R.id.right_value_edit_text);
    }

    /** The text field of a ConfigView row. */
    protected static TextView cField(Activity screen, int id) {
        return screen.findViewById(id).findViewById(R.id.ed_value);
    }

    /** The value shown on a TitleView row. */
    protected static String info(Activity screen, int id) {
        return ((TextView) screen.findViewById(id).findViewById(R.id.tv_info)).getText().toString();
    }

    protected static Switch toggle(Activity screen, int id) {
        return screen.findViewById(id).findViewById(R.id.ll_sw);
    }

    /** Flips a TitleView's switch as a finger does (its listener answers only a pressed switch). */
    protected static void flip(Activity screen, int id) {
        Switch view = toggle(screen, id);
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    /** On a shown item chooser, taps the wheel row of the entry at index, then confirms. */
    protected void choose(Activity screen, int chooserId, int index) throws ReflectiveOperationException {
        View chooser = screen.findViewById(chooserId);
        waitUntil("the chooser", chooser::isShown);
        WheelView wheel = chooser.findViewById(R.id.wv_type);
        waitUntil("the wheel laid out", () -> wheel.getHeight() > 0);
        Method itemHeight = WheelView.class.getDeclaredMethod("itemHeight");
        itemHeight.setAccessible(true);
        float rowHeight = (float) itemHeight.invoke(wheel);
        float centre = wheel.getPaddingTop() + (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 2f;
        float y = centre + (index - wheel.getCurrentItem()) * rowHeight;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        idle(300);
        click(chooser.findViewById(R.id.tv_sure));
    }

    /** Lets real time pass with the screens running (answers still on their way). */
    protected void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil("time to pass", () -> System.currentTimeMillis() >= end);
    }

    /** Taps a dialog's button: the last shown text that is exactly this (dialogs lie over the screen). */
    protected void clickButton(Activity screen, String label) {
        waitUntil("the button " + label, () -> button(screen.getWindow().getDecorView(), label) != null);
        click(button(screen.getWindow().getDecorView(), label));
    }

    private static View button(View view, String label) {
        View found = view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(label) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = button(((ViewGroup) view).getChildAt(i), label);
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    /** Of two values, the one that differs from what is shown (the device keeps what tests set). */
    protected static String other(CharSequence shown, String one, String two) {
        return one.contentEquals(shown) ? two : one;
    }
}
