// Stand-in for MPAndroidChart's AxisBase: an axis's range (from the data unless set), its label
// positions and their formatter, and how its line, grid and labels are drawn.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;
    /** Decimal digits the current label interval needs. */
    public int mDecimals;

    private boolean customMinimum;
    private boolean customMaximum;
    private float[] entries = new float[0];
    private float labelShift;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity;
    private boolean centerAxisLabels;
    private IAxisValueFormatter valueFormatter;
    private final IAxisValueFormatter defaultFormatter = (value, axis) -> {
        StringBuilder pattern = new StringBuilder("#,##0");
        for (int i = 0; i < mDecimals; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        return new DecimalFormat(pattern.toString()).format(value);
    };
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private float axisLineWidth = 1f;
    private int axisLineColor = Color.GRAY;
    private int gridColor = Color.GRAY;
    private DashPathEffect gridDashPathEffect;
    private DashPathEffect axisLineDashPathEffect;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** Axis line width in dp. */
    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        // Kept in dp here; MPAndroidChart converts the width to px when it is set.
        axisLineWidth = width;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    /** Draws grid lines dashed: lineLength px on, spaceLength px off, starting at phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    /** Draws the axis line dashed: lineLength px on, spaceLength px off, starting at phase. */
    public void enableAxisLineDashedLine(float lineLength, float spaceLength, float phase) {
        axisLineDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    public DashPathEffect getAxisLineDashPathEffect() {
        return axisLineDashPathEffect;
    }

    /** About how many labels to show; force puts exactly count labels evenly from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        // Stored without limits here, so 0 or 1 take effect; MPAndroidChart clamps the count to
        // between 2 and 25.
        labelCount = count;
        forceLabels = force;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** Smallest step between labels; 0 for none. */
    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** Sets the minimum; the data no longer decides it. */
    public void setAxisMinimum(float min) {
        customMinimum = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** Sets the maximum; the data no longer decides it. */
    public void setAxisMaximum(float max) {
        customMaximum = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Puts each label in the middle between two label steps instead of on a step. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public boolean getCenterAxisLabels() {
        return centerAxisLabels;
    }

    /** The label formatter; without one set, labels show the value with mDecimals digits. */
    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : defaultFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** Takes the data's extremes as the range, except where a minimum or maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMinimum ? mAxisMinimum : dataMin;
        float max = customMaximum ? mAxisMaximum : dataMax;
        if (max - min == 0f) {
            max += 1f;
            min -= 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    protected boolean isCustomMinimum() {
        return customMinimum;
    }

    protected boolean isCustomMaximum() {
        return customMaximum;
    }

    /** Recomputes the label steps for the current range. */
    public void computeLabels() {
        double min = mAxisMinimum;
        double max = mAxisMaximum;
        double range = max - min;
        labelShift = 0f;
        if (labelCount <= 0 || !(range > 0) || Double.isInfinite(range)) {
            entries = new float[0];
            mDecimals = 0;
            return;
        }
        double interval;
        if (forceLabels) {
            interval = labelCount > 1 ? range / (labelCount - 1) : range;
            entries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                entries[i] = (float) (min + i * interval);
            }
        } else {
            interval = niceStep(range / labelCount);
            if (granularity > 0 && interval < granularity) {
                interval = granularity;
            }
            double first = Math.ceil(min / interval - 1e-6) * interval;
            if (centerAxisLabels) {
                first -= interval;
            }
            double last = Math.floor(max / interval + 1e-6) * interval;
            int count = first <= last ? (int) Math.round((last - first) / interval) + 1 : 0;
            entries = new float[count];
            for (int i = 0; i < count; i++) {
                entries[i] = (float) (first + i * interval);
            }
        }
        mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
        if (centerAxisLabels) {
            labelShift = (float) (interval / 2);
        }
    }

    /** 1, 2 or 5 times a power of ten, the first not below raw. */
    private static double niceStep(double raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return nice * magnitude;
    }

    /** The label steps, where grid lines go. */
    public float[] getEntries() {
        return entries;
    }

    /** How far labels sit from their step: half a step with centred labels, else 0. */
    public float getLabelShift() {
        return labelShift;
    }

    /** The label of step index, from the value formatter. */
    public String getFormattedLabel(int index) {
        return getValueFormatter().getFormattedValue(entries[index] + labelShift, this);
    }
}
