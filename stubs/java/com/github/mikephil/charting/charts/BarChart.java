// Stand-in for MPAndroidChart's BarChart: draws each entry as a bar of the data's bar width, from
// zero to its value; the y range always includes zero.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawBarShadow;
    private boolean highlightFullBarEnabled;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setStyle(Paint.Style.FILL);
    }

    public BarData getBarData() {
        return mData;
    }

    /** Kept for callers; every chart of the app turns the bar shadow off, so none is drawn. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** Concerns stacked bars, which this chart does not have; kept for callers. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBarEnabled = enabled;
    }

    @Override
    protected void calcMinMax() {
        float half = mData.getBarWidth() / 2;
        // The x range is always widened by half a bar on each side so the end bars fit;
        // MPAndroidChart does this only after setFitBars(true).
        getXAxis().calculate(mData.getXMin() - half, mData.getXMax() + half);
        for (YAxis.AxisDependency side : YAxis.AxisDependency.values()) {
            getAxis(side).calculate(Math.min(0f, mData.getYMin(side)), Math.max(0f, mData.getYMax(side)));
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2;
        for (IBarDataSet set : mData.getDataSets()) {
            YAxis.AxisDependency side = set.getAxisDependency();
            int count = visibleCount(set);
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = toPixelX(e.getX() - half);
                float right = toPixelX(e.getX() + half);
                float y = e.getY() * phaseY;
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(left, toPixelY(Math.max(y, 0f), side), right, toPixelY(Math.min(y, 0f), side), barPaint);
            }
        }
    }
}
