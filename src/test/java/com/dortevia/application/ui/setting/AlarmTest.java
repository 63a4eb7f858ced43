/*
 * Feeds alarms into the cloud state, or reads them from the local device, and checks the real-time
 * and history tabs of the alarm screen. Each cloud alarm is an array of start time in seconds,
 * code and end time, where an end of 0 means the alarm is still active. History arrives ten rows a
 * page, and autoLoadMore asks for the next page.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevia.application.AppTestBase;
import com.dortevia.icannetzero.R;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * Real-time and history alarms, the history a page at a time. Only codes the model's alarm
 * table (setting_alarm_upcs_code.data for PNZ-UN0) names are listed, with its text.
 */
public class AlarmTest extends AppTestBase {

    @Test
    public void realTimeAndHistoryFromTheCloud() {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        long now = System.currentTimeMillis() / 1000;
        homeInCloud().alarms.add(new long[]{now - 3600, 5, 0});
        homeInCloud().alarms.add(new long[]{now - 1800, 99, 0});
        // Twelve ended alarms with codes 1 to 12 each last 570 seconds. Code 9 starts ten minutes
        // ago and each other code starts that many days back, so code 9 is the newest.
        for (int code = 1; code <= 12; code++) {
            long start = code == 9 ? now - 600 : now - 86400L * code;
            homeInCloud().alarms.add(new long[]{start, code, start + 570});
        }
        // Active alarms are those with no end and a code of 16 or less, which leaves out the code
        // 99 alarm, so here the count is 1.
        long active = homeInCloud().alarms.stream().filter(a -> a[2] == 0 && a[1] <= 16).count();
        long ended = homeInCloud().alarms.stream().filter(a -> a[2] != 0).count();

        UpcsAlarmActivity screen = open(menu, "Alarms", UpcsAlarmActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyle_content_view);
        waitUntil("the active alarms but code 99", () -> list.getAdapter().getItemCount() == active);
        waitForText(screen, "Low battery SOC");

        clickText(screen, "History");
        waitUntil("a page of history", () -> list.getAdapter().getItemCount() == 10);
        // History is listed newest first, so the code 9 alarm heads the list.
        assertEquals("Grid lost", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).autoLoadMore();
        // With 12 ended alarms, the second page adds only two rows, for a total of 12.
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == Math.min(20, ended));
    }

    @Test
    public void historyFromTheDeviceWithItsTexts() throws Exception {
        // Reads the alarm table straight from the app's assets as a JSON map, to compare the
        // device's texts against it.
        Map<?, ?> texts = new Gson().fromJson(Files.readString(Path.of("src/main/assets/setting_alarm_upcs_code.data")), Map.class);
        UpcsAlarmActivity screen = open(settingsOf(localHome(), "Home NetZero"), "Alarms", UpcsAlarmActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyle_content_view);
        clickText(screen, "History");
        waitUntil("a page of history", () -> list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).autoLoadMore();
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 20);
        String text = ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, texts.containsValue(text));
    }
}
