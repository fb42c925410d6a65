// Stand-in for the chart library's line chart: adds the x axis, the right axis and flag E.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public class LineChart extends Chart {
    public final XAxis xAxis = new XAxis();
    public final YAxis axisRight = new YAxis();
    public boolean E;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
