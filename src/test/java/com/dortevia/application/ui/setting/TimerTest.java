/*
 * Exercises the charge/discharge timers reached through Energy Management in the settings menu.
 * Cloud tests seed or read the home's timer map, keyed by an id that is also stored under Time.
 * Start and end are stored as epoch seconds. deviceClock turns them into the HH:mm the app shows,
 * using the device's time zone. The list must be resumed after add or edit screens close so that
 * it reloads. The local test keeps timers on the device and removes them again.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.icannetzero.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

public class TimerTest extends AppTestBase {

    /**
     * The timer list opens from the timer row of the Energy Management screen.
     */
    private UpcsTimerListActivity timersOf(HomeRootViewActivity home) {
        SettingRootViewActivity menu = settingsOf(home, "Home NetZero");
        UserControlActivity control = open(menu, "Energy Management", UserControlActivity.class);
        click(control.findViewById(R.id.tl_timer));
        return follow(control, UpcsTimerListActivity.class);
    }

    private Map<String, Map<String, Object>> cloudTimers() {
        return homeInCloud().timers;
    }

    /** HH:mm of a time on the device's clock (its whole-hour zone, as the app shows it). */
    private String deviceClock(long seconds) {
        long zone = ((Number) homeInCloud().config.get("TimeZone")).longValue();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone(String.format("GMT%+d:00", zone)));
        return format.format(new Date(seconds * 1000));
    }

    @Test
    public void addADischargeTimer() {
        UpcsTimerListActivity list = timersOf(logInAsDemo());
        click(list.findViewById(R.id.timer_add_imgView));
        UpcsAddTimerActivity add = follow(list, UpcsAddTimerActivity.class);
        waitForText(add, "Limit: 0W ～ 7600W");
        click(add.findViewById(R.id.ll_starttime));
        pickTime(8, 0);
        click(add.findViewById(R.id.ll_endtime));
        pickTime(10, 30);
        click(add.findViewById(R.id.sunday_btn));
        click(add.findViewById(R.id.monday_btn));
        click(add.findViewById(R.id.wednesday_btn));
        click(add.findViewById(R.id.upcs_timer_charge_discharge_btn));
        // 8000 is above the 7600 W limit, so the save is refused and no timer reaches the cloud.
        type(add.findViewById(R.id.ed_value), "8000");
        click(add.findViewById(R.id.config_save_btn));
        waitForText(add, "It must be between 1 and 7600.");
        assertTrue(cloudTimers().isEmpty());

        type(add.findViewById(R.id.ed_value), "3000");
        click(add.findViewById(R.id.config_save_btn));
        waitUntil("the add screen to close", add::isFinishing);
        Map<String, Object> timer = cloudTimers().values().iterator().next();
        // A discharge is stored as negative power, so 3000 W becomes −3000.
        assertEquals(-3000L, timer.get("Power"));
        assertEquals("1,3", timer.get("Week"));
        assertEquals(1L, timer.get("Valid"));
        // The stored times are epoch seconds, so they only match 08:00 and 10:30 when read on the
        // device's clock.
        assertEquals("08:00", deviceClock((Long) timer.get("StartTime")));
        assertEquals("10:30", deviceClock((Long) timer.get("EndTime")));

        // The list reloads only when it is resumed after the add screen has closed.
        resume(list);
        View row = row(list.findViewById(R.id.timer_recyclerView), 0);
        waitUntil("the new row", () -> text(row, R.id.timer_power_tView).equals("Discharge at 3000W"));
        assertEquals("08:00-10:30", text(row, R.id.timer_time_tView));
    }

    @Test
    public void switchEditAndDeleteATimer() {
        // The seeded timer starts at a fixed second and ends 7200 seconds, or two hours, later.
        long start = 1717084800L;
        cloudTimers().put("1717000000", new LinkedHashMap<>(Map.of("StartTime", start, "EndTime", start + 7200,
                "Power", 2000L, "Week", "1,2,3,4,5", "Valid", 1L, "Time", "1717000000")));
        UpcsTimerListActivity list = timersOf(logInAsDemo());
        RecyclerView rows = list.findViewById(R.id.timer_recyclerView);
        waitForText(list, "Charge at 2000W");
        assertEquals(deviceClock(start) + "-" + deviceClock(start + 7200), text(row(rows, 0), R.id.timer_time_tView));

        // The switch writes Valid 0 to the cloud, and the row's switch turns off once the list
        // reloads.
        click(row(rows, 0).findViewById(R.id.timer_sw_clickBtn));
        waitUntil("the timer to be off", () -> Long.valueOf(0).equals(cloudTimers().get("1717000000").get("Valid")));
        waitUntil("the list to reload", () -> !((Switch) row(rows, 0).findViewById(R.id.timer_sw_switch)).isChecked());

        // Tapping a row opens the same add screen in edit mode, filled with the timer's 2000 W.
        click(row(rows, 0));
        UpcsAddTimerActivity edit = follow(list, UpcsAddTimerActivity.class);
        waitForText(edit, "Limit: 0W ～ 7600W");
        assertEquals("2000", ((TextView) edit.findViewById(R.id.ed_value)).getText().toString());
        type(edit.findViewById(R.id.ed_value), "2500");
        click(edit.findViewById(R.id.config_save_btn));
        waitUntil("the change", () -> Long.valueOf(2500).equals(cloudTimers().get("1717000000").get("Power")));
        // Editing the power must leave the start time on the same clock time.
        assertEquals(deviceClock(start), deviceClock((Long) cloudTimers().get("1717000000").get("StartTime")));
        // After an edit is saved the screen stays open, so the test closes it itself.
        idle(2000);
        assertFalse(edit.isFinishing());
        edit.finish();

        resume(list);
        waitForText(list, "Charge at 2500W");
        // A long press asks to delete, and Ok confirms.
        row(rows, 0).performLongClick();
        clickText(list, "Ok");
        waitUntil("the timer to go", () -> cloudTimers().isEmpty());
        waitUntil("the row to go", () -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aPassedOneShotTimerShowsOffAtItsClockTimes() {
        // The start lies 3 × 86400 seconds, or three days, in the past, and the empty Week makes
        // it a one-shot timer.
        long start = System.currentTimeMillis() / 1000 - 3 * 86400;
        cloudTimers().put("1717000000", new LinkedHashMap<>(Map.of("StartTime", start, "EndTime", start + 3600,
                "Power", 500L, "Week", "", "Valid", 1L, "Time", "1717000000")));
        UpcsTimerListActivity list = timersOf(logInAsDemo());
        waitForText(list, "Charge at 500W");
        View row = row(list.findViewById(R.id.timer_recyclerView), 0);
        // A one-shot timer that has passed shows as off, even though Valid is still 1.
        assertFalse(((Switch) row.findViewById(R.id.timer_sw_switch)).isChecked());
        assertEquals(deviceClock(start) + "-" + deviceClock(start + 3600), text(row, R.id.timer_time_tView));
    }

    @Test
    public void localModeTimersLiveOnTheDevice() throws Exception {
        UpcsTimerListActivity list = timersOf(localHome());
        click(list.findViewById(R.id.timer_add_imgView));
        UpcsAddTimerActivity add = follow(list, UpcsAddTimerActivity.class);
        // The device's answer to the screen's info request fills the times and the limit.
        waitForText(add, "Limit: 0W ～ 7600W");
        type(add.findViewById(R.id.ed_value), "1234");
        click(add.findViewById(R.id.config_save_btn));
        waitUntil("the add screen to close", add::isFinishing);

        resume(list);
        waitForText(list, "Charge at 1234W");
        RecyclerView rows = list.findViewById(R.id.timer_recyclerView);
        // The device may hold other timers, so each row that shows the new timer's text gets a
        // long press.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (text(row(rows, i), R.id.timer_power_tView).equals("Charge at 1234W")) {
                row(rows, i).performLongClick();
            }
        }
        clickText(list, "Ok");
        waitUntil("the device to drop it", () -> findText(list, "Charge at 1234W") == null);
    }
}
