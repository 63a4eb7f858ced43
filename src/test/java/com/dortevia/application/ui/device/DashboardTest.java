/*
 * Opens device dashboards from the home list, in cloud and local mode. It checks what the flow
 * view draws, the fill-up switch, the offline tip, and the readings screens behind the flow view's
 * nodes. Expected figures are computed from the device model the app stores, with kw and clocks
 * mirroring the dashboard's formatting, while readings turns a readings list into text. Pausing
 * and resuming the screen through the instrumentation shows when polling runs.
 */
package com.dortevia.application.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dortevia.application.data.JsonDeviceDetailModel;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.HomeTestBase;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.icannetzero.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class DashboardTest extends HomeTestBase {

    @Test
    public void cloudDashboardShowsTheFlowsAndPollsOnlyWhileShown() {
        HomeRootViewActivity home = logInAsDemo();
        DeviceDetailActivity dash = openDashboard(home, "Home NetZero");
        JsonDeviceDetailModel model = CommonInsUtil.getDeviceDetailModel();
        List<String> drawn = drawnTexts(dash.findViewById(R.id.zeroview));
        // The SOC shown is a tenth of the stored value, truncated, so 875 would draw as 87.
        assertTrue(drawn.contains(String.valueOf((int) (model.getBatteryModel().getSoc() * 0.1))));
        assertTrue(drawn.contains(kw(model.getGridModel().getPower())));
        assertTrue(drawn.contains(kw(model.getLoadModel().getPower())));
        int zone = ((Number) homeInCloud().config.get("TimeZone")).intValue();
        // Both the current and the previous minute are accepted, so a minute rolling over between
        // the draw and the check does not fail the test.
        assertTrue(clocks(zone).contains(((NetZeroView) dash.findViewById(R.id.zeroview)).getZeroTime()));
        TextView offline = dash.findViewById(R.id.detail_offline_tip_tView);
        assertEquals(View.GONE, offline.getVisibility());

        // While the screen is paused the device goes offline and 11 seconds pass, yet the tip
        // stays hidden; it appears only after resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dash);
        homeInCloud().online = false;
        pass(11000);
        assertEquals(View.GONE, offline.getVisibility());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dash);
        waitForText(dash, "Device is offline.");
    }

    @Test
    public void cloudFillUpAsksFirstAndRevertsOnError() {
        HomeRootViewActivity home = logInAsDemo();
        DeviceDetailActivity dash = openDashboard(home, "Home NetZero");
        // The switch is the ll_sw inside the fill-up row.
        Switch fillUp = dash.findViewById(R.id.tl_fullup).findViewById(R.id.ll_sw);
        Map<String, Object> config = homeInCloud().config;
        assertFalse(fillUp.isChecked());

        // Cancelling the confirmation leaves the switch off.
        tap(fillUp);
        clickText(dash, "Cancel");
        idle(200);
        assertFalse(fillUp.isChecked());
        tap(fillUp);
        // Confirming writes FillUp 1 to the device's cloud config.
        clickButton(dash, "Fill Up");
        waitUntil("fill-up on", () -> ((Number) config.get("FillUp")).intValue() == 1);
        idle(200);
        assertTrue(fillUp.isChecked());

        // With the device offline, turning fill-up off fails: the switch goes back to on and the
        // cloud value stays 1.
        homeInCloud().online = false;
        tap(fillUp);
        waitForText(dash, "Device is offline.");
        assertTrue(fillUp.isChecked());
        assertEquals(1, ((Number) config.get("FillUp")).intValue());
    }

    @Test
    public void nodesOpenTheReadingsOfEachModel() throws Exception {
        HomeRootViewActivity home = logInAsDemo();
        DeviceDetailActivity dash = openDashboard(home, "Home NetZero");
        JsonDeviceDetailModel model = CommonInsUtil.getDeviceDetailModel();
        NetZeroView view = dash.findViewById(R.id.zeroview);

        // tapBox taps the centre of the rectangle the flow view last drew for a node, here the
        // grid node.
        tapBox(view, "gridRectF");
        List<String> grid = readings(follow(dash, UpcsDeviceStatusDetailActivity.class));
        // The meter's phase A power is in watts, so 1234 W gives "L1 Power 1.23kW"; only the first
        // five rows are compared.
        assertEquals(List.of("Grid Data", "Voltage 240.00V", "Frequency 60.00Hz", "External Meter Data",
                "L1 Power " + String.format("%.2fkW", model.getMeterModel().getPowerA() * 0.001)), grid.subList(0, 5));
        tapBox(view, "solarRectF");
        List<String> solar = readings(follow(dash, UpcsDeviceStatusDetailActivity.class));
        assertEquals(4, solar.size());
        // PV1 voltage is stored in hundredths of a volt, so 24000 gives "PV1 Voltage 240.00V".
        assertEquals("PV1 Voltage " + String.format("%.2fV", model.getMpptModel().getPv1Volt() * 0.01), solar.get(0));
        tapBox(view, "generRectF");
        assertEquals(List.of("Voltage 0.00V", "Frequency 60.00Hz"), readings(follow(dash, UpcsDeviceStatusDetailActivity.class)));

        // The battery-only model has no meter, one PV input and no generator node.
        DeviceDetailTypeNA0Activity na0 = openDashboard(home, "Garage Battery");
        tapBox(na0.findViewById(R.id.zeroview), "gridRectF");
        assertEquals(List.of("Grid Data", "Voltage 240.00V", "Frequency 60.00Hz"), readings(follow(na0, UpcsDeviceStatusDetailActivity.class)));
    }

    @Test
    public void localDashboardsReadTheDeviceAndFillUp() throws Exception {
        HomeRootViewActivity home = localHome();
        DeviceDetailActivity dash = openDashboard(home, "Home NetZero");
        NetZeroView view = dash.findViewById(R.id.zeroview);
        // Local mode fills in the clock only once the device answers.
        waitUntil("the device clock", () -> !view.getZeroTime().isEmpty());
        assertTrue(drawnTexts(view).contains(kw(CommonInsUtil.getDeviceDetailModel().getSolarModel().getPower())));

        Switch fillUp = dash.findViewById(R.id.tl_fullup).findViewById(R.id.ll_sw);
        // Turning fill-up off first, when it is on, makes the next tap and confirmation a change
        // to on.
        if (fillUp.isChecked()) {
            tap(fillUp);
            waitUntil("fill-up off", () -> !fillUp.isChecked());
        }
        tap(fillUp);
        clickButton(dash, "Fill Up");

        // Left and opened again, the dashboard reads the switch back from the device.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dash);
        DeviceDetailActivity again = openDashboard(home, "Home NetZero");
        Switch shown = again.findViewById(R.id.tl_fullup).findViewById(R.id.ll_sw);
        // Waits until the value read back from the device shows the switch on.
        waitUntil("the device's fill-up", shown::isChecked);

        // The battery-only model reads the clock and switch with a config request of its own.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(again);
        DeviceDetailTypeNA0Activity na0 = openDashboard(home, "Garage Battery");
        NA0NetZeroView na0View = na0.findViewById(R.id.zeroview);
        waitUntil("its clock", () -> !na0View.getZeroTime().isEmpty());
    }

    /** The readings screen's rows as "name value" (titles alone). */
    private List<String> readings(UpcsDeviceStatusDetailActivity screen) {
        RecyclerView list = screen.findViewById(R.id.upcs_status_detail_recyclerview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            View row = row(list, i);
            TextView title = row.findViewById(R.id.dev_info_title);
            // A visible title marks a section row and is kept alone; other rows join name and
            // value with a space.
            rows.add(title.getVisibility() == View.VISIBLE ? title.getText().toString()
                    : ((TextView) row.findViewById(R.id.dev_info_name_textView)).getText() + " "
                    + ((TextView) row.findViewById(R.id.dev_info_value_textView)).getText());
        }
        return rows;
    }

    /** A power as the dashboard shows it: kW with two decimals, under 80 W as zero. */
    private static String kw(int watts) {
        // Under 80 W in either direction counts as zero: 79 gives "0.00", 1234 gives "1.23" and
        // -1500 gives "-1.50"; the format uses the default locale.
        return String.format("%.2f", (Math.abs(watts) < 80 ? 0 : watts) / 1000.0);
    }

    /** The device clock (HH:mm at a whole-hour offset) now and a minute ago. */
    private static List<String> clocks(int zone) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // The zone ID is GMT with a sign and whole hours: 8 gives "GMT+8:00", -5 gives "GMT-5:00"
        // and 0 gives "GMT+0:00".
        format.setTimeZone(TimeZone.getTimeZone("GMT" + (zone >= 0 ? "+" : "") + zone + ":00"));
        long now = System.currentTimeMillis();
        return List.of(format.format(new Date(now)), format.format(new Date(now - 60000)));
    }
}
