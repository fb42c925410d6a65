// Stand-in for the chart library's line chart: adds the x axis (I), right axis (J) and flag E.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class LineChart extends Chart {
    public final e.g_2 I = new e.g_2();
    public final e.f_2 J = new e.f_2();
    public boolean E;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
