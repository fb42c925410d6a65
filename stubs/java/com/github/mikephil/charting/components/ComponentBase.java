// Stand-in for the chart library's component base (obfuscated name) of axes, legend and description.
package e;

public class b_2 {
    public boolean a;
    public int e;
    public float textSize;

    /** Text size in dp. */
    public void a(float size) {
        textSize = m.i_2.c(size);
    }
}
