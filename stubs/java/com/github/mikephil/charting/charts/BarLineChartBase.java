// Stand-in for MPAndroidChart's BarLineChartBase: a chart with an x axis and left/right y axes. It
// lays out the data area around the axis labels, draws grid, axes and labels (through the axes'
// formatters), and on a tap picks the nearest value and shows the marker for it. The legend, value
// labels and grid background, which every chart of the app turns off, are kept as settings and not
// drawn. Zooming and panning are not kept: the whole range is always shown.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T>
        implements BarLineScatterCandleBubbleDataProvider {
    private static final float LABEL_GAP_DP = 4f;

    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private float minOffset = 15f;
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private boolean doubleTapToZoomEnabled = true;
    private boolean autoScaleMinMaxEnabled;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStrokeWidth(dp(1f));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    protected YAxis getAxis(YAxis.AxisDependency side) {
        return side == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    /** Smallest room around the data area in dp. */
    public float getMinOffset() {
        return minOffset;
    }

    public void setMinOffset(float offset) {
        minOffset = offset;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Kept for callers; this chart does not zoom, so it changes nothing. */
    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    /** True recomputes the y ranges from the data on every draw. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMaxEnabled = enabled;
    }

    /** Shows the whole range; as the chart never zooms, that is a redraw. */
    public void fitScreen() {
        invalidate();
    }

    @Override
    protected void calcMinMax() {
        getXAxis().calculate(mData.getXMin(), mData.getXMax());
        axisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        axisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    // ---- value <-> pixel ----

    protected RectF content() {
        return viewPortHandler.getContentRect();
    }

    private static float span(AxisBase axis) {
        float span = axis.mAxisMaximum - axis.mAxisMinimum;
        return span == 0f ? 1f : span;
    }

    protected float toPixelX(float x) {
        XAxis axis = getXAxis();
        return content().left + (x - axis.mAxisMinimum) / span(axis) * content().width();
    }

    protected float toPixelY(float y, YAxis.AxisDependency side) {
        YAxis axis = getAxis(side);
        return content().bottom - (y - axis.mAxisMinimum) / span(axis) * content().height();
    }

    /** How many entries of a series the x animation shows so far. */
    protected int visibleCount(IDataSet<?> set) {
        return (int) Math.ceil(set.getEntryCount() * phaseX);
    }

    // ---- drawing ----

    /** Draws the series into the data area (already clipped to it). */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas) {
        if (autoScaleMinMaxEnabled) {
            calcMinMax();
        }
        XAxis xAxis = getXAxis();
        xAxis.computeLabels();
        axisLeft.computeLabels();
        axisRight.computeLabels();
        layoutContent();
        RectF content = content();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        drawGridLines(canvas);
        int saved = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(saved);
        drawAxisLines(canvas);
        drawXLabels(canvas);
        drawYLabels(canvas, axisLeft);
        drawYLabels(canvas, axisRight);
        if (drawBorders) {
            canvas.drawRect(content, borderPaint);
        }
        drawMarker(canvas);
    }

    private Paint labelPaint(AxisBase axis) {
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        return textPaint;
    }

    private float textHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** Baseline that centres the paint's text on y. */
    private float centredBaseline(Paint paint, float y) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return y - (fm.ascent + fm.descent) / 2;
    }

    private boolean inRange(AxisBase axis, float value) {
        float slack = span(axis) * 1e-4f;
        return value >= axis.mAxisMinimum - slack && value <= axis.mAxisMaximum + slack;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float widestLabel(AxisBase axis) {
        Paint paint = labelPaint(axis);
        float width = 0;
        for (int i = 0; i < axis.getEntries().length; i++) {
            width = Math.max(width, paint.measureText(axis.getFormattedLabel(i)));
        }
        return width;
    }

    private float xLabelHeight() {
        XAxis xAxis = getXAxis();
        float height = textHeight(labelPaint(xAxis));
        double angle = Math.toRadians(xAxis.getLabelRotationAngle());
        if (angle != 0) {
            height = (float) (Math.abs(Math.sin(angle)) * widestLabel(xAxis) + Math.abs(Math.cos(angle)) * height);
        }
        return height;
    }

    private void layoutContent() {
        float left = dp(minOffset);
        float right = dp(minOffset);
        float top = dp(minOffset);
        float bottom = dp(minOffset) + dp(getExtraBottomOffset());
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (showsLabels(axis) && axis.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                float room = widestLabel(axis) + dp(LABEL_GAP_DP) + Math.abs(axis.getLabelXOffset());
                if (axis == axisLeft) {
                    left += room;
                } else {
                    right += room;
                }
            }
        }
        XAxis xAxis = getXAxis();
        if (showsLabels(xAxis)) {
            float room = xLabelHeight() + dp(LABEL_GAP_DP);
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += room;
            } else {
                top += room;
            }
        }
        content().set(left, top, getWidth() - right, getHeight() - bottom);
    }

    private void drawGridLines(Canvas canvas) {
        RectF content = content();
        XAxis xAxis = getXAxis();
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            setLine(xAxis.getGridColor(), dp(1f), xAxis.getGridDashPathEffect());
            for (float value : xAxis.getEntries()) {
                if (inRange(xAxis, value)) {
                    float x = toPixelX(value);
                    canvas.drawLine(x, content.top, x, content.bottom, linePaint);
                }
            }
        }
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                setLine(axis.getGridColor(), dp(1f), axis.getGridDashPathEffect());
                for (float value : axis.getEntries()) {
                    if (inRange(axis, value)) {
                        float y = toPixelY(value, axis.getAxisDependency());
                        canvas.drawLine(content.left, y, content.right, y, linePaint);
                    }
                }
            }
            if (axis.isDrawZeroLineEnabled() && inRange(axis, 0f)) {
                setLine(axis.getZeroLineColor(), dp(axis.getZeroLineWidth()), null);
                float y = toPixelY(0f, axis.getAxisDependency());
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
        }
    }

    private void setLine(int color, float width, PathEffect effect) {
        linePaint.setColor(color);
        linePaint.setStrokeWidth(width);
        linePaint.setPathEffect(effect);
    }

    private void drawAxisLines(Canvas canvas) {
        RectF content = content();
        XAxis xAxis = getXAxis();
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            setLine(xAxis.getAxisLineColor(), dp(xAxis.getAxisLineWidth()), xAxis.getAxisLineDashPathEffect());
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, linePaint);
        }
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (axis.isEnabled() && axis.isDrawAxisLineEnabled()) {
                setLine(axis.getAxisLineColor(), dp(axis.getAxisLineWidth()), axis.getAxisLineDashPathEffect());
                float x = axis == axisLeft ? content.left : content.right;
                canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            }
        }
    }

    private void drawXLabels(Canvas canvas) {
        XAxis xAxis = getXAxis();
        if (!showsLabels(xAxis)) {
            return;
        }
        RectF content = content();
        Paint paint = labelPaint(xAxis);
        paint.setTextAlign(Paint.Align.CENTER);
        float height = xLabelHeight();
        float gap = dp(LABEL_GAP_DP);
        float centreY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? content.bottom + gap + height / 2 : content.top - gap - height / 2;
        float[] entries = xAxis.getEntries();
        for (int i = 0; i < entries.length; i++) {
            float value = entries[i] + xAxis.getLabelShift();
            if (!inRange(xAxis, value)) {
                continue;
            }
            float x = toPixelX(value);
            int saved = canvas.save();
            canvas.rotate(xAxis.getLabelRotationAngle(), x, centreY);
            canvas.drawText(xAxis.getFormattedLabel(i), x, centredBaseline(paint, centreY), paint);
            canvas.restoreToCount(saved);
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis) {
        if (!showsLabels(axis)) {
            return;
        }
        RectF content = content();
        Paint paint = labelPaint(axis);
        boolean outside = axis.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        boolean left = axis == axisLeft;
        float gap = dp(LABEL_GAP_DP);
        float x;
        if (left) {
            paint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? content.left - gap : content.left + gap;
        } else {
            paint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? content.right + gap : content.right - gap;
        }
        x += axis.getLabelXOffset();
        float[] entries = axis.getEntries();
        for (int i = 0; i < entries.length; i++) {
            float value = entries[i] + axis.getLabelShift();
            if (inRange(axis, value)) {
                float y = toPixelY(value, axis.getAxisDependency());
                canvas.drawText(axis.getFormattedLabel(i), x, centredBaseline(paint, y), paint);
            }
        }
    }

    // ---- picking a value ----

    private void drawMarker(Canvas canvas) {
        MarkerView marker = getMarker();
        if (marker == null || highlight == null || highlight.getDataSetIndex() >= mData.getDataSetCount()) {
            return;
        }
        IDataSet<? extends Entry> set = mData.getDataSets().get(highlight.getDataSetIndex());
        float x = toPixelX(highlightedEntry.getX());
        float y = toPixelY(highlightedEntry.getY(), set.getAxisDependency());
        if (content().contains(x, y)) {
            marker.draw(canvas, x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasValues() || content().isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Every ACTION_UP picks a value, so a drag ends in a pick just as a tap does.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            highlightNearest(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    /** Picks the entry nearest to the touch along x (then y); picking the same entry again clears it. */
    private void highlightNearest(float touchX, float touchY) {
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int d = 0; d < sets.size(); d++) {
            IDataSet<? extends Entry> set = sets.get(d);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(toPixelX(e.getX()) - touchX);
                float dy = Math.abs(toPixelY(e.getY(), set.getAxisDependency()) - touchY);
                if (dx < bestDx - 0.5f || (dx <= bestDx + 0.5f && dy < bestDy)) {
                    best = e;
                    bestSet = d;
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        if (best == null || best == highlightedEntry) {
            clearHighlight();
        } else {
            highlight = new Highlight(bestSet);
            highlightedEntry = best;
            if (getMarker() != null) {
                getMarker().refreshContent(best, highlight);
            }
        }
        invalidate();
    }
}
