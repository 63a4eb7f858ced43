/*
 * Opens the energy charts from a dashboard node, in cloud mode, in local mode and for the
 * battery-only model. It checks which series each chart holds as the series buttons and the date
 * chooser change it. series reads the data-set labels, so each assertion compares the chart's
 * series in order. The full-screen checks compare the full-screen bars and picker text with the
 * screen that opened them.
 */
package com.dortevia.application.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.HomeTestBase;
import com.dortevia.icannetzero.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;

import java.util.List;

public class EnergyChartTest extends HomeTestBase {

    @Test
    public void cloudChartsShowTheDayAMonthAndFullScreen() throws Exception {
        HomeRootViewActivity home = logInAsDemo();
        DeviceDetailActivity dash = openDashboard(home, "Home NetZero");
        // In cloud mode, the home node opens the cloud chart screen.
        tapBox(dash.findViewById(R.id.zeroview), "homeRectF");
        EnergyUsageChartActivity chart = follow(dash, EnergyUsageChartActivity.class);
        LineChart line = chart.findViewById(R.id.energy_usage_line_chart);
        waitUntil("the day chart", () -> series(line).equals(List.of("Battery", "SOC", "PV1", "PV2")));
        // The day's PV total leaves the "--" placeholder once the totals arrive.
        waitUntil("the totals", () -> !text(chart, R.id.dt_fpv, R.id.tv_today).equals("--"));

        // The Load button adds Load at the front and the SOC button removes SOC, so the order
        // becomes Load, Battery, PV1, PV2.
        click(chart.findViewById(R.id.energy_usage_chart_load_btn));
        click(chart.findViewById(R.id.energy_usage_chart_soc_btn));
        assertEquals(List.of("Load", "Battery", "PV1", "PV2"), series(line));
        // The PV1 button takes PV1 out.
        click(chart.findViewById(R.id.energy_usage_chart_pv1_btn));
        assertEquals(List.of("Load", "Battery", "PV2"), series(line));

        click(chart.findViewById(R.id.energy_usage_picker_btn));
        // Kind 1 is Month: the bar chart replaces the line chart and the SOC button is hidden.
        chooseDate(chart.findViewById(R.id.energy_usage_date_choose), 1);
        BarChart bars = chart.findViewById(R.id.energy_usage_bar_chart);
        waitUntil("the month's bars", () -> series(bars).equals(List.of("FromLoad", "ToLoad", "FromBattery", "ToBattery")));
        assertEquals(View.GONE, line.getVisibility());
        assertEquals(View.GONE, chart.findViewById(R.id.energy_usage_chart_soc_btn).getVisibility());

        click(chart.findViewById(R.id.energy_usage_fullscreen_chart_btn));
        EnergyUsageFullChartActivity full = follow(chart, EnergyUsageFullChartActivity.class);
        BarChart fullBars = full.findViewById(R.id.energy_usage_bar_chart);
        waitUntil("the same bars full screen", () -> series(fullBars).equals(series(bars)));
        // The full-screen chart carries the same number of entries and the same date label.
        assertEquals(bars.getData().getEntryCount(), fullBars.getData().getEntryCount());
        assertEquals(text(chart, R.id.energy_usage_picker_btn), text(full, R.id.energy_usage_picker_btn));
    }

    @Test
    public void localChartsShowTheDayAYearAndFullScreen() throws Exception {
        HomeRootViewActivity home = localHome();
        DeviceDetailActivity dash = openDashboard(home, "Home NetZero");
        // In local mode, the battery node opens the local chart screen.
        tapBox(dash.findViewById(R.id.zeroview), "batRectF");
        EnergyUsageChartUpdActivity chart = follow(dash, EnergyUsageChartUpdActivity.class);
        LineChart line = chart.findViewById(R.id.energy_usage_line_chart);
        // containsAll allows series beyond these four.
        waitUntil("the day chart", () -> series(line).containsAll(List.of("Battery", "SOC", "PV1", "PV2")));
        assertNotEquals("--", text(chart, R.id.dt_fbat, R.id.tv_today));

        click(chart.findViewById(R.id.energy_usage_chart_grid_btn));
        assertTrue(series(line).contains("Grid"));

        click(chart.findViewById(R.id.energy_usage_picker_btn));
        // Kind 2 is Year; only a visible bar chart with some series is required, and those series
        // are kept for the full-screen comparison.
        chooseDate(chart.findViewById(R.id.energy_usage_date_choose), 2);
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
        DeviceDetailTypeNA0Activity dash = openDashboard(home, "Garage Battery");
        tapBox(dash.findViewById(R.id.zeroview), "homeRectF");
        EnergyUsageChartActivity chart = follow(dash, EnergyUsageChartActivity.class);
        LineChart line = chart.findViewById(R.id.energy_usage_line_chart);
        // The battery-only model shows just Battery and SOC, and its generator button adds
        // nothing.
        waitUntil("the day chart", () -> series(line).equals(List.of("Battery", "SOC")));
        click(chart.findViewById(R.id.energy_usage_chart_gen_btn));
        assertEquals(List.of("Battery", "SOC"), series(line));
        // The PV1 button is invisible, so it keeps its space, while the generator total is gone.
        assertEquals(View.INVISIBLE, chart.findViewById(R.id.energy_usage_chart_pv1_btn).getVisibility());
        assertEquals(View.GONE, chart.findViewById(R.id.dt_fgen).getVisibility());
    }
}
