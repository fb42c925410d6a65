// Stand-in for the chart library's line data: the data sets a chart shows.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {
    public final List<LineDataSet> sets;

    public LineData(List<LineDataSet> sets) {
        this.sets = sets;
    }
}
