/*
 * Converts between dp, sp and pixels by multiplying or dividing by the display density, or by
 * scaledDensity for sp. A null context reads the system metrics instead.
 */
package com.dortevia.application.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp / sp / px conversions. A null context falls back to the system display metrics.
 */
public class DensityUtil {

    private static DisplayMetrics metrics(Context context) {
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics();
    }

    public static float px2dp(Context context, float pxValue) {
        return pxValue / metrics(context).density;
    }

    public static float dp2px(Context context, float dpValue) {
        return dpValue * metrics(context).density;
    }

    public static float px2sp(Context context, float pxValue) {
        return pxValue / metrics(context).scaledDensity;
    }

    public static int dip_to_px(Context context, int dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is 28.
        return (int) (dip * metrics(context).density + 0.5f);
    }

    public static float dip_to_px(Context context, float dip) {
        return dip * metrics(context).density;
    }

    /**
     * Always uses the system metrics: 28 px at density 2.75 is 10.18, plus 0.5, which casts to 10.
     */
    public static int px_to_dip(float px) {
        return (int) (px / metrics(null).density + 0.5f);
    }
}
