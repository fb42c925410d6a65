// Compile-only stand-in for the measurement SDK's log (n0_2).
package measurement;
public class n0_2 {
    public p0_2 f, g, i, k, l, m, n;
    public static o0_2 j(String appId) { return null; }
}
