package com.dortevia.application.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.icannetzero.R;
import com.github.mikephil.charting.charts.Chart;

import org.junit.After;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Helpers for the home list, group and device screens: rows by name, taps, drawn texts, charts. */
public abstract class HomeTestBase extends AppTestBase {

    /** The user leaves the screens still shown, so no dashboard heartbeat runs on into the next test. */
    @After
    public void leaveScreens() {
        for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        }
    }

    /** The names the home list shows, devices then groups. */
    protected List<String> names(HomeRootViewActivity home) {
        RecyclerView list = home.findViewById(R.id.mainView);
        idle(100);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            View row = row(list, i);
            TextView device = row.findViewById(R.id.device_name);
            names.add((device.getVisibility() == View.VISIBLE ? device : (TextView) row.findViewById(R.id.group_name)).getText().toString());
        }
        return names;
    }

    /** The home list's row that shows the name. */
    protected View row(HomeRootViewActivity home, String name) {
        RecyclerView list = home.findViewById(R.id.mainView);
        int position = names(home).indexOf(name);
        list.scrollToPosition(position);
        return row(list, position);
    }

    /** Signed in as the demo user, then in local mode by the user page's link: the home it shows. */
    protected HomeRootViewActivity localHome() {
        HomeRootViewActivity home = enterLocalMode();
        waitUntil("the phone's devices", () -> names(home).size() == 3);
        return home;
    }

    /** Taps the device's row; the dashboard once it shows the status of the unit (its inverter's serial). */
    protected <T extends Activity> T openDashboard(HomeRootViewActivity home, String name, Class<T> screen, String inverterSn) {
        CommonInsUtil.setDeviceDetailModel(null);
        click(row(home, name));
        T dash = follow(home, screen);
        waitUntil("the status", () -> CommonInsUtil.getDeviceDetailModel() != null
                && inverterSn.equals(CommonInsUtil.getDeviceDetailModel().getInverterModel().getSn()));
        idle(200);
        return dash;
    }

    /** Taps the shown text that is exactly this (a dialog's button, where other texts hold the same words). */
    protected void clickButton(Activity activity, String text) {
        waitUntil("\"" + text + "\"", () -> exact(activity.getWindow().getDecorView(), text) != null);
        View view = exact(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View exact(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = exact(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger down and up at a point of the view (its own coordinates). */
    protected static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    protected static void tap(View view) {
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Taps the middle of a box the view drew last (a field of the view, e.g. the dashboard's nodes). */
    protected static void tapBox(View view, String box) throws ReflectiveOperationException {
        Field field = view.getClass().getDeclaredField(box);
        field.setAccessible(true);
        RectF rect = (RectF) field.get(view);
        tap(view, rect.centerX(), rect.centerY());
    }

    /** The texts the view draws, in order. */
    protected static List<String> drawnTexts(View view) {
        List<String> texts = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /**
     * In a date chooser (view_energy_date_choose) that is shown, taps the rows that bring the kind
     * (0 Day, 1 Month, 2 Year, 3 Total) and the row of the middle wheel to the centre, then OK.
     */
    protected void chooseDate(View chooser, int kind, int middle) {
        idle(100);
        spin(chooser.findViewById(R.id.wv_first), kind);
        spin(chooser.findViewById(R.id.wv_mid), middle);
        click(chooser.findViewById(R.id.tv_sure));
    }

    /** Taps the row below the centre of a wheel (five rows shown) as many times. */
    private void spin(View wheel, int rows) {
        for (int i = 0; i < rows; i++) {
            tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() * 0.7f);
            idle(100);
        }
    }

    /** The labels of the chart's data sets. */
    protected static List<String> series(Chart<?> chart) {
        List<String> labels = new ArrayList<>();
        if (chart.getData() != null) {
            chart.getData().getDataSets().forEach(set -> labels.add(set.getLabel()));
        }
        return labels;
    }

    /** Lets real time pass (timers of the app run on their own threads) while the main thread runs. */
    protected void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil("time to pass", () -> System.currentTimeMillis() >= end);
    }
}
