// Stand-in for the chart library's chart view: keeps what is set on it, draws the data as a plain line with the left axis' labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class Chart extends View {
    /** No-data text and its paint. */
    public String noDataText = "";
    public final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Description, legend, left axis. */
    public final ComponentBase description = new ComponentBase();
    public final Legend legend = new Legend();
    public final YAxis axisLeft = new YAxis();
    /** Top offset in px. */
    public float topOffset;
    /** Whatever the app attaches; only kept. */
    public Object n;
    public LineData data;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    /** Sets the data drawn from now on. */
    public void setData(LineData data) {
        // Only stores it; MPAndroidChart's setData also computes the value range and a default
        // formatter.
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<LineDataSet> sets = data == null ? null : data.sets;
        // Empty first set also shows this text; MPAndroidChart shows it only for null data.
        if (sets == null || sets.isEmpty() || sets.get(0).entries.isEmpty()) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            return;
        }
        // Indexed loops: the series may still grow on another thread.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = minX, maxY = maxX;
        for (LineDataSet set : sets) {
            for (int i = 0; i < set.entries.size(); i++) {
                Entry en = set.entries.get(i);
                minX = Math.min(minX, en.x); maxX = Math.max(maxX, en.x);
                minY = Math.min(minY, en.y); maxY = Math.max(maxY, en.y);
            }
        }
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(axisLeft.textSize);
        p.setColor(axisLeft.textColor);
        float bottom = getHeight() - 2 * axisLeft.textSize;
        float sx = getWidth() / Math.max(maxX - minX, 1e-6f), sy = (bottom - topOffset) / Math.max(maxY - minY, 1e-6f);
        // MPAndroidChart's left axis labels y values; here its formatter labels x along the
        // bottom, e.g. labelCount 3 over x 0..10 gives 0, 5, 10.
        if (axisLeft.valueFormatter != null && axisLeft.labelCount > 1) {
            for (int i = 0; i < axisLeft.labelCount; i++) {
                float v = minX + (maxX - minX) * i / (axisLeft.labelCount - 1);
                canvas.drawText(axisLeft.valueFormatter.formatDate(v), (v - minX) * sx, getHeight() - axisLeft.textSize / 2, p);
            }
        }
        p.setStyle(Paint.Style.STROKE);
        for (LineDataSet set : sets) {
            Path path = new Path();
            for (int i = 0; i < set.entries.size(); i++) {
                Entry en = set.entries.get(i);
                float px = (en.x - minX) * sx, py = bottom - (en.y - minY) * sy;
                if (i == 0) path.moveTo(px, py); else path.lineTo(px, py);
            }
            p.setColor(set.color);
            canvas.drawPath(path, p);
        }
    }
}
