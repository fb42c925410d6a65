// Stand-in for the chart library's line data set: label, entries, colours and the style fields set on it.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    public final String label;
    public final List<Entry> entries;
    public int color, B, t, highLightColor;
    public boolean A, I, j;
    public float m_3;

    public LineDataSet(String label, List<Entry> entries) {
        this.label = label;
        this.entries = entries;
    }

    /** Line colour. */
    public void setColor(int color) {
        this.color = color;
    }
}
