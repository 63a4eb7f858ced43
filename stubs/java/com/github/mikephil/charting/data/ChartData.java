// Stand-in for MPAndroidChart's ChartData: the series a chart shows and their joint extremes, per
// y axis side.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> dataSets;
    private float xMin;
    private float xMax;
    private float leftMin;
    private float leftMax;
    private float rightMin;
    private float rightMax;

    protected ChartData(List<T> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
        notifyDataChanged();
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public void addDataSet(T dataSet) {
        dataSets.add(dataSet);
        notifyDataChanged();
    }

    /** Removes every series. */
    public void clearValues() {
        dataSets.clear();
        notifyDataChanged();
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** Recomputes the extremes after series or entries changed. */
    public void notifyDataChanged() {
        float[] x = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (T set : dataSets) {
            set.calcMinMax();
            if (set.getEntryCount() == 0) {
                continue;
            }
            widen(x, set.getXMin(), set.getXMax());
            widen(set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right, set.getYMin(), set.getYMax());
        }
        // When no series has entries, the x range and both y ranges here become 0 to 0.
        // MPAndroidChart instead leaves its extremes at Float.MAX_VALUE and -Float.MAX_VALUE.
        if (x[0] > x[1]) {
            x = new float[] {0f, 0f};
        }
        // A side without series of its own follows the other side.
        if (left[0] > left[1]) {
            left = right[0] > right[1] ? new float[] {0f, 0f} : right;
        }
        if (right[0] > right[1]) {
            right = left;
        }
        xMin = x[0];
        xMax = x[1];
        leftMin = left[0];
        leftMax = left[1];
        rightMin = right[0];
        rightMax = right[1];
    }

    private static void widen(float[] range, float min, float max) {
        range[0] = Math.min(range[0], min);
        range[1] = Math.max(range[1], max);
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin(YAxis.AxisDependency side) {
        return side == YAxis.AxisDependency.LEFT ? leftMin : rightMin;
    }

    public float getYMax(YAxis.AxisDependency side) {
        return side == YAxis.AxisDependency.LEFT ? leftMax : rightMax;
    }
}
