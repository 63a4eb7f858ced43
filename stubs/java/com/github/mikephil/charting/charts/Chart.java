// Stand-in for MPAndroidChart's Chart: the base chart view. It keeps the data, x axis, legend,
// description, marker and picked value, shows the "no data" text when there is nothing to draw, and
// runs the x/y reveal animations; subclasses lay out and draw the data.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    /** setPaint target: the paint of the "no data" text. */
    public static final int PAINT_INFO = 7;

    protected T mData;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    /** The value the user picked and its entry, or null. */
    protected Highlight highlight;
    protected Entry highlightedEntry;
    /** Animation progress along x (share of entries drawn) and y (scale of values), 1 when idle. */
    protected float phaseX = 1f;
    protected float phaseY = 1f;

    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    /**
     * The description is kept but never drawn here, unlike MPAndroidChart, which draws an enabled
     * description at the bottom right.
     */
    private Description description = new Description();
    private MarkerView marker;
    private Paint infoPaint;
    private String noDataText = "No chart data available.";
    private float extraBottomOffset;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(dp(12f));
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        clearHighlight();
        notifyDataSetChanged();
    }

    /** Drops the data. */
    public void clear() {
        mData = null;
        clearHighlight();
        invalidate();
    }

    /** Takes up changed data: recomputes the axis ranges and redraws. */
    public void notifyDataSetChanged() {
        if (hasValues()) {
            calcMinMax();
        }
        invalidate();
    }

    protected boolean hasValues() {
        return mData != null && mData.getEntryCount() > 0;
    }

    /** Sets the axis ranges from the data. */
    protected abstract void calcMinMax();

    protected void clearHighlight() {
        highlight = null;
        highlightedEntry = null;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        infoPaint.setColor(color);
    }

    /** Extra room below the chart in dp. */
    public float getExtraBottomOffset() {
        return extraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    /** Replaces one of the chart's paints; only PAINT_INFO is known. */
    public void setPaint(Paint paint, int which) {
        if (which == PAINT_INFO) {
            infoPaint = paint;
        }
    }

    /** Reveals the entries from left to right over durationMillis. */
    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Grows the values from zero over durationMillis. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasValues()) {
            if (!TextUtils.isEmpty(noDataText)) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            }
            return;
        }
        drawChart(canvas);
    }

    /** Draws axes, data and marker; called only with data to show. */
    protected abstract void drawChart(Canvas canvas);
}
