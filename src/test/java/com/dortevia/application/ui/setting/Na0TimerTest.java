/*
 * Covers the timer list of the Garage Battery unit, reached from its energy-management screen,
 * against the timer map kept in the cloud device record under GARAGE_SN. One test adds a discharge
 * timer through the add screen. Another seeds a timer in the cloud, edits it into a charge, then
 * deletes it with a long press. timers() opens the list, and cloudTimers() gives direct access to
 * the stored timers, keyed by id.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.customviews.RxSelectBtnView;
import com.dortevia.icannetzero.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

public class Na0TimerTest extends AppTestBase {

    private UpcsNA0TimerListActivity timers() {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Garage Battery");
        UpcsNA0CustomizedControlActivity control = open(menu, "Energy Management", UpcsNA0CustomizedControlActivity.class);
        click(control.findViewById(R.id.tl_timer));
        return follow(control, UpcsNA0TimerListActivity.class);
    }

    private Map<String, Map<String, Object>> cloudTimers() {
        return cloud.state.devices.get(GARAGE_SN).timers;
    }

    @Test
    public void addADischargeTimer() {
        UpcsNA0TimerListActivity list = timers();
        click(list.findViewById(R.id.timer_add_imgView));
        UpcsNA0AddTimerActivity add = follow(list, UpcsNA0AddTimerActivity.class);
        waitForText(add, "Add Timer");
        // The right-hand choice of the type selector makes a discharge timer, stored with Power -1
        // and listed as Discharge.
        click(((RxSelectBtnView) add.findViewById(R.id.select_type)).getRightTView());
        click(add.findViewById(R.id.ll_endtime));
        pickTime(6, 0);
        click(add.findViewById(R.id.ll_starttime));
        pickTime(7, 0);
        assertEquals("06:00", ((TextView) add.findViewById(R.id.tv_starttime)).getText().toString());
        click(add.findViewById(R.id.config_save_btn));
        // The first pair of times is refused with a toast, and the cloud map stays empty.
        assertEquals("Settings must be in the range", ShadowToast.getTextOfLatestToast());
        assertTrue(cloudTimers().isEmpty());
        click(add.findViewById(R.id.ll_starttime));
        // A start of 5:00 puts it an hour before the 6:00 end, and this save goes through.
        pickTime(5, 0);
        click(add.findViewById(R.id.config_save_btn));
        waitUntil("the add screen to close", add::isFinishing);
        Map<String, Object> timer = cloudTimers().values().iterator().next();
        assertEquals(-1L, timer.get("Power"));
        assertEquals("0", timer.get("Week"));
        // The stored span is 15 seconds short of an hour: 5:00 to 6:00 gives EndTime - StartTime =
        // 3585, and Week is stored as "0".
        assertEquals(3600 - 15L, (Long) timer.get("EndTime") - (Long) timer.get("StartTime"));

        resume(list);
        View row = row(list.findViewById(R.id.timer_recyclerView), 0);
        waitUntil("the new row", () -> ((TextView) row.findViewById(R.id.timer_power_tView)).getText().toString().equals("Discharge"));
    }

    @Test
    public void editAndDeleteATimer() {
        long start = 1717048800L;
        // Seeds one discharge timer under key 1717000000 before the list loads it: one hour long,
        // with Week "0,6" and Valid 1.
        cloudTimers().put("1717000000", new LinkedHashMap<>(Map.of("StartTime", start, "EndTime", start + 3600,
                "Power", -1L, "Week", "0,6", "Valid", 1L, "Time", "1717000000")));
        UpcsNA0TimerListActivity list = timers();
        RecyclerView rows = list.findViewById(R.id.timer_recyclerView);
        waitForText(list, "Discharge");
        click(row(rows, 0));
        UpcsNA0AddTimerActivity edit = follow(list, UpcsNA0AddTimerActivity.class);
        waitForText(edit, "Update Timer");
        // The left choice turns it into a charge; the stored Power becomes 1 while Week stays
        // "0,6".
        click(((RxSelectBtnView) edit.findViewById(R.id.select_type)).getLeftTView());
        click(edit.findViewById(R.id.config_save_btn));
        waitUntil("the change", () -> Long.valueOf(1).equals(cloudTimers().get("1717000000").get("Power")));
        assertEquals("0,6", cloudTimers().get("1717000000").get("Week"));
        edit.finish();

        resume(list);
        waitForText(list, "Charge");
        // A long press on the row offers deletion, and after Ok the timer must leave both the
        // cloud map and the list adapter.
        row(rows, 0).performLongClick();
        clickText(list, "Ok");
        waitUntil("the timer to go", () -> cloudTimers().isEmpty());
        waitUntil("the row to go", () -> rows.getAdapter().getItemCount() == 0);
        assertTrue(cloudTimers().isEmpty());
    }
}
