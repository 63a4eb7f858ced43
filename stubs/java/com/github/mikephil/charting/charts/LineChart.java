// Stand-in for MPAndroidChart's LineChart: draws each series as a polyline, with optional fill down
// to zero. Circles on the values, which every chart of the app turns off, are not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    private static final int FILL_ALPHA = 85;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public LineData getLineData() {
        return mData;
    }

    /**
     * Straight segments only: unlike the library's renderer, this draws no cubic or stepped line
     * modes and no value texts.
     */
    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            int count = visibleCount(set);
            if (count == 0) {
                continue;
            }
            YAxis.AxisDependency side = set.getAxisDependency();
            Path line = new Path();
            float firstX = 0;
            float lastX = 0;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toPixelX(e.getX());
                float y = toPixelY(e.getY() * phaseY, side);
                if (i == 0) {
                    line.moveTo(x, y);
                    firstX = x;
                } else {
                    line.lineTo(x, y);
                }
                lastX = x;
            }
            if (set.isDrawFilledEnabled()) {
                YAxis axis = getAxis(side);
                float base = toPixelY(Math.max(axis.mAxisMinimum, Math.min(0f, axis.mAxisMaximum)), side);
                Path fill = new Path(line);
                fill.lineTo(lastX, base);
                fill.lineTo(firstX, base);
                fill.close();
                fillPaint.setColor(set.getFillColor());
                // Fill alpha is fixed here; the library takes each set's fill alpha, which
                // defaults to 85.
                fillPaint.setAlpha(FILL_ALPHA);
                canvas.drawPath(fill, fillPaint);
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, linePaint);
        }
    }
}
