// Stand-in for the chart library's line data set (obfuscated name): label, entries, colour and the style fields set on it.
package f;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class b {
    public final String label;
    public final List<Entry> entries;
    public int color, B, t, x;
    public boolean A, I, j;
    public float m_3;

    public b(String label, List<Entry> entries) {
        this.label = label;
        this.entries = entries;
    }

    /** Line colour. */
    public void d(int color) {
        this.color = color;
    }
}
