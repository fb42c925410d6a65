// Stand-in for the chart library's axis value formatter: the label for an axis value.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public abstract String formatDate(float value);
}
