// Stand-in for the chart library's legend (obfuscated name).
package e;

public class d_2 extends b_2 {
    public int g, h;
}
