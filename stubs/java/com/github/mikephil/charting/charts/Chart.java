// Stand-in for the chart library's chart view: keeps what is set on it, draws the data as a plain line with the left axis' labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class Chart extends View {
    /** No-data text and its paint. */
    public String m_3 = "";
    public final Paint g = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Description, legend, left axis. */
    public final e.b_2 j = new e.b_2();
    public final e.d_2 k = new e.d_2();
    public final e.f_2 h = new e.f_2();
    /** Top offset in px. */
    public float t;
    /** Whatever the app attaches; only kept. */
    public Object n;
    public f.a_2 data;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        g.setTextAlign(Paint.Align.CENTER);
        g.setTextSize(m.i_2.c(12f));
    }

    /** Sets the data drawn from now on. */
    public void k(f.a_2 data) {
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<f.b> sets = data == null ? null : data.sets;
        if (sets == null || sets.isEmpty() || sets.get(0).entries.isEmpty()) {
            canvas.drawText(m_3, getWidth() / 2f, getHeight() / 2f, g);
            return;
        }
        // Indexed loops: the series may still grow on another thread.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = minX, maxY = maxX;
        for (f.b set : sets) {
            for (int i = 0; i < set.entries.size(); i++) {
                Entry en = set.entries.get(i);
                minX = Math.min(minX, en.x); maxX = Math.max(maxX, en.x);
                minY = Math.min(minY, en.y); maxY = Math.max(maxY, en.y);
            }
        }
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(h.textSize);
        p.setColor(h.e);
        float bottom = getHeight() - 2 * h.textSize;
        float sx = getWidth() / Math.max(maxX - minX, 1e-6f), sy = (bottom - t) / Math.max(maxY - minY, 1e-6f);
        if (h.f != null && h.n > 1) {
            for (int i = 0; i < h.n; i++) {
                float v = minX + (maxX - minX) * i / (h.n - 1);
                canvas.drawText(h.f.formatDate(v), (v - minX) * sx, getHeight() - h.textSize / 2, p);
            }
        }
        p.setStyle(Paint.Style.STROKE);
        for (f.b set : sets) {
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
