package com.dortevia.application.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.HomeTestBase;
import com.dortevia.icannetzero.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;

import java.util.List;

public class EnergyChartTest extends HomeTestBase {

    private static final String HOME = "AA-7C-1234-56-7890-123";

    @Test
    public void cloudChartsShowTheDayAMonthAndFullScreen() throws Exception {
        HomeRootViewActivity home = logInAsDemo();
        DeviceDetailActivity dash = openDashboard(home, "Home NetZero", DeviceDetailActivity.class, "I" + HOME);
        tapBox(dash.findViewById(R.id.zeroview), "homeRectF");
        EnergyUsageChartActivity chart = follow(dash, EnergyUsageChartActivity.class);
        LineChart line = chart.findViewById(R.id.energy_usage_line_chart);
        waitUntil("the day chart", () -> series(line).equals(List.of("Battery", "SOC", "PV1", "PV2")));
        waitUntil("the totals", () -> !today(chart, R.id.dt_fpv).equals("--"));

        click(chart.findViewById(R.id.energy_usage_chart_load_btn));
        click(chart.findViewById(R.id.energy_usage_chart_soc_btn));
        assertEquals(List.of("Load", "Battery", "PV1", "PV2"), series(line));

        click(chart.findViewById(R.id.energy_usage_picker_btn));
        chooseDate(chart.findViewById(R.id.energy_usage_date_choose), 1, 0);
        BarChart bars = chart.findViewById(R.id.energy_usage_bar_chart);
        waitUntil("the month's bars", () -> series(bars).equals(List.of("FromLoad", "ToLoad", "FromBattery", "ToBattery")));
        assertEquals(View.GONE, line.getVisibility());
        assertEquals(View.GONE, chart.findViewById(R.id.energy_usage_chart_soc_btn).getVisibility());

        click(chart.findViewById(R.id.energy_usage_fullscreen_chart_btn));
        EnergyUsageFullChartActivity full = follow(chart, EnergyUsageFullChartActivity.class);
        BarChart fullBars = full.findViewById(R.id.energy_usage_bar_chart);
        waitUntil("the same bars full screen", () -> series(fullBars).equals(series(bars)));
        assertEquals(bars.getData().getEntryCount(), fullBars.getData().getEntryCount());
        assertEquals(text(chart, R.id.energy_usage_picker_btn), text(full, R.id.energy_usage_picker_btn));
    }

    @Test
    public void localChartsShowTheDayAYearAndFullScreen() throws Exception {
        joinDeviceNetwork();
        HomeRootViewActivity home = localHome();
        DeviceDetailActivity dash = openDashboard(home, "Home NetZero", DeviceDetailActivity.class, "P" + HOME.replace("-", ""));
        tapBox(dash.findViewById(R.id.zeroview), "batRectF");
        EnergyUsageChartUpdActivity chart = follow(dash, EnergyUsageChartUpdActivity.class);
        LineChart line = chart.findViewById(R.id.energy_usage_line_chart);
        waitUntil("the day chart", () -> series(line).containsAll(List.of("Battery", "SOC", "PV1", "PV2")));
        assertNotEquals("--", today(chart, R.id.dt_fbat));

        click(chart.findViewById(R.id.energy_usage_chart_grid_btn));
        assertTrue(series(line).contains("Grid"));

        click(chart.findViewById(R.id.energy_usage_picker_btn));
        chooseDate(chart.findViewById(R.id.energy_usage_date_choose), 2, 0);
        BarChart bars = chart.findViewById(R.id.energy_usage_bar_chart);
        waitUntil("the year's bars", () -> bars.getVisibility() == View.VISIBLE && !series(bars).isEmpty());
        List<String> yearSeries = series(bars);

        click(chart.findViewById(R.id.energy_usage_fullscreen_chart_btn));
        EnergyUsageFullChartUdpActivity full = follow(chart, EnergyUsageFullChartUdpActivity.class);
        BarChart fullBars = full.findViewById(R.id.energy_usage_bar_chart);
        waitUntil("the same bars full screen", () -> series(fullBars).equals(yearSeries));
        assertEquals(text(chart, R.id.energy_usage_picker_btn), text(full, R.id.energy_usage_picker_btn));
    }

    @Test
    public void theBatteryOnlyModelHasNoGeneratorOrPvSeries() throws Exception {
        HomeRootViewActivity home = logInAsDemo();
        DeviceDetailTypeNA0Activity dash = openDashboard(home, "Garage Battery", DeviceDetailTypeNA0Activity.class, "IAB-1C-2345-67-8901-234");
        tapBox(dash.findViewById(R.id.zeroview), "homeRectF");
        EnergyUsageChartActivity chart = follow(dash, EnergyUsageChartActivity.class);
        LineChart line = chart.findViewById(R.id.energy_usage_line_chart);
        waitUntil("the day chart", () -> series(line).equals(List.of("Battery", "SOC")));
        click(chart.findViewById(R.id.energy_usage_chart_gen_btn));
        assertEquals(List.of("Battery", "SOC"), series(line));
        assertEquals(View.INVISIBLE, chart.findViewById(R.id.energy_usage_chart_pv1_btn).getVisibility());
        assertEquals(View.GONE, chart.findViewById(R.id.dt_fgen).getVisibility());
    }

    private static String today(Activity screen, int item) {
        return ((TextView) screen.findViewById(item).findViewById(R.id.tv_today)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
