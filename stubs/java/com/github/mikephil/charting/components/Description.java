// Stand-in for MPAndroidChart's Description: the chart's description label component. The charts
// here draw no description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
