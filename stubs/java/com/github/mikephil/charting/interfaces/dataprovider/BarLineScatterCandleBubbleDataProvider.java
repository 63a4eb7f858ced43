// Stand-in for MPAndroidChart's BarLineScatterCandleBubbleDataProvider: a chart with x/y axes that
// hands out its data.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.ChartData;

public interface BarLineScatterCandleBubbleDataProvider {
    ChartData<?> getData();
}
