// Stand-in for MPAndroidChart's YAxis: a left or right vertical axis, with its label side and
// offset and an optional zero line. A range taken from the data gets 10% room above and below,
// without crossing zero.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private static final float SPACE = 0.1f;

    private final AxisDependency axisDependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean drawZeroLine;
    private int zeroLineColor = Color.GRAY;
    private float zeroLineWidth = 1f;
    private float labelXOffset;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public YAxisLabelPosition getPosition() {
        return position;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }

    public void setZeroLineColor(int color) {
        zeroLineColor = color;
    }

    /** Zero line width in dp. */
    public float getZeroLineWidth() {
        return zeroLineWidth;
    }

    public void setZeroLineWidth(float width) {
        // Kept in dp here; MPAndroidChart's YAxis converts it to px when set.
        zeroLineWidth = width;
    }

    /** Horizontal shift of the labels in px, positive to the right. */
    public float getLabelXOffset() {
        return labelXOffset;
    }

    public void setLabelXOffset(float offset) {
        labelXOffset = offset;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float space = Math.abs(dataMax - dataMin) * SPACE;
        float min = dataMin >= 0 ? Math.max(0f, dataMin - space) : dataMin - space;
        float max = dataMax <= 0 ? Math.min(0f, dataMax + space) : dataMax + space;
        super.calculate(isCustomMinimum() ? dataMin : min, isCustomMaximum() ? dataMax : max);
    }
}
