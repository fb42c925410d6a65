// Stand-in for the chart library's y axis; the value formatter labels the axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class YAxis extends ComponentBase {
    public ValueFormatter valueFormatter;
    public boolean forceLabels, r;
    public float j, u, v;
    public int B, gridColor, labelCount;
}
