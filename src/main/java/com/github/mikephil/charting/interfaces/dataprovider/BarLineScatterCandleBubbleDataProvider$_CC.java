package com.github.mikephil.charting.interfaces.dataprovider;

import com.android.tools.r8.annotations.SynthesizedClassV2;
import com.github.mikephil.charting.data.ChartData;

/* Holds the default implementation of getData for the data provider interface. */
@SynthesizedClassV2(kind = 8, versionHash = "ea87655719898b9807d7a88878e9de051d12af172d2fab563c9881b5e404e7d4")
public final class BarLineScatterCandleBubbleDataProvider$_CC {
    /**
     * The provider must not be null; the call dispatches to the implementing class, so its own
     * getData decides the returned chart data.
     */
    public static ChartData $default$getData(BarLineScatterCandleBubbleDataProvider provider) {
        return provider.getData();
    }
}
