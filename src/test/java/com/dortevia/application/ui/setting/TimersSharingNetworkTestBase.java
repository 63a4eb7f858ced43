package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dortevia.application.ActivityCollectorManager;
import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.device.AddDeviceActivity;
import com.dortevia.application.ui.device.EnterSnActivity;
import com.dortevia.application.ui.device.QRScanActivity;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.icannetzero.R;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Timers, sharing and network screens: a device's settings menu reached as a user reaches it, in
 * cloud or local mode.
 */
public abstract class TimersSharingNetworkTestBase extends AppTestBase {

    protected static final String HOME_SN = "AA-7C-1234-56-7890-123";
    protected static final String GARAGE_SN = "AB-1C-2345-67-8901-234";
    protected static final String NEW_SN = "AD-3E-4567-89-0123-456";

    @Override
    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        closeFinished();
        return super.launch(activityClass, intent);
    }

    /** Android stops and destroys a finished screen, which takes it off the app's activity stack. */
    protected static void closeFinished() {
        for (Activity activity : new ArrayList<>(ActivityCollectorManager.activities)) {
            if (activity.isFinishing()) {
                close(activity);
            }
        }
    }

    /** The app's screens close when a test ends, so their timers and subscriptions end with it. */
    @After
    public void closeScreens() {
        List<Activity> open = new ArrayList<>(ActivityCollectorManager.activities);
        Collections.reverse(open);
        open.forEach(TimersSharingNetworkTestBase::close);
    }

    private static void close(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
    }

    /** The screen is in front again once the ones above it have closed. */
    protected static void resume(Activity screen) {
        closeFinished();
        reflector(ActivityReflector.class, screen).performResume(false, "back");
    }

    /** The phone has a back camera, and the app may use it. */
    protected static void phoneHasACamera() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Signed in, then switched to local monitor mode on the device's network. */
    protected HomeRootViewActivity localHome() throws Exception {
        joinDeviceNetwork();
        CommonInsUtil.setDevIpStr("");
        return enterLocalMode();
    }

    /** Home's add icon opens the scanner; its "Enter SN" takes the serial by hand. */
    protected AddDeviceActivity typeSerial(HomeRootViewActivity home, String sn) {
        phoneHasACamera();
        click(home.findViewById(R.id.iv_adddevice));
        AddDeviceActivity add = follow(home, AddDeviceActivity.class);
        QRScanActivity scan = follow(add, QRScanActivity.class);
        click(scan.findViewById(R.id.qrscan_enterSn_btn));
        EnterSnActivity enter = follow(scan, EnterSnActivity.class);
        type(enter.findViewById(R.id.enter_dev_SN_editText), sn);
        click(enter.findViewById(R.id.enter_dev_sn_submit_btn));
        return follow(enter, AddDeviceActivity.class);
    }

    /** The home row of a device, its dashboard and the dashboard's settings button. */
    protected SettingRootViewActivity settingsOf(HomeRootViewActivity home, String device, Class<? extends Activity> dashboard) {
        clickText(home, device);
        Activity screen = follow(home, dashboard);
        if (!CommonInsUtil.isIsUseHTTPSReq()) {
            waitUntil("the device's first report", () -> !CommonInsUtil.getDevIpStr().isEmpty());
        }
        click(screen.findViewById(R.id.right_btn));
        SettingRootViewActivity menu = follow(screen, SettingRootViewActivity.class);
        // Android pauses the dashboard under the menu, which ends its heartbeat; Robolectric does not.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        return menu;
    }

    /** Taps the menu entry with this title, scrolled into view, and opens the screen it starts. */
    protected <T extends Activity> T open(SettingRootViewActivity menu, String title, Class<T> screen) {
        int position = -1;
        for (int i = 0; i < menu.getSettingArray().size(); i++) {
            if (menu.getSettingArray().get(i).getName().equals(title)) {
                position = i;
            }
        }
        assertTrue("no entry " + title, position >= 0);
        RecyclerView list = menu.findViewById(R.id.setting_recycle_view);
        list.scrollToPosition(position);
        click(row(list, position));
        return follow(menu, screen);
    }

    /** Turns the hour and minute wheels of the open time picker and taps its Done button. */
    protected void pickTime(int hour, int minute) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
