// Stand-in for the chart library's x axis (obfuscated name).
package e;

public class g_2 extends b_2 {
    public float j;
    public int i;
}
