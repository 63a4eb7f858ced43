// Stand-in for MPAndroidChart's BarData: the series of a bar chart, the bar width in x units, and
// grouping of the series' bars side by side.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(IBarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    /** Bar width in x-axis units. */
    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /**
     * Moves the bars with the same index in each series next to each other: group i starts at
     * fromX + i * (groupSpace + series * (barWidth + barSpace)), with half the group space on each
     * side and half the bar space on each side of every bar. Entries' x values change.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // Returns quietly with fewer than two series; MPAndroidChart's BarData throws a
        // RuntimeException then.
        if (dataSets.size() < 2) {
            return;
        }
        int groups = 0;
        for (IBarDataSet set : dataSets) {
            groups = Math.max(groups, set.getEntryCount());
        }
        float x = fromX;
        for (int i = 0; i < groups; i++) {
            x += groupSpace / 2;
            for (IBarDataSet set : dataSets) {
                x += barSpace / 2 + barWidth / 2;
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(x);
                }
                x += barWidth / 2 + barSpace / 2;
            }
            x += groupSpace / 2;
        }
        notifyDataChanged();
    }
}
