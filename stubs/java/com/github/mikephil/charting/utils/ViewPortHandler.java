// Stand-in for MPAndroidChart's ViewPortHandler: where in the chart view the data area lies.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    /** The data area in view pixels, as of the chart's last layout of its axes and legend. */
    public RectF getContentRect() {
        // Always empty here, as nothing sets it; the library sizes it to the chart.
        return contentRect;
    }
}
