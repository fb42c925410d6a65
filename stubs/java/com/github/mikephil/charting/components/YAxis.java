// Stand-in for the chart library's y axis (obfuscated name); f labels the axis, n is the label count.
package e;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class f_2 extends b_2 {
    public ValueFormatter f;
    public boolean o, r;
    public float j, u, v;
    public int B, i, n;
}
