// Stand-in for MPAndroidChart's Easing: the easing curves chart animations run on.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {
    private Easing() {
    }

    /** An easing curve: maps the elapsed fraction of an animation to its progress. */
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction Linear = input -> input;
}
