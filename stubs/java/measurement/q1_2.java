// Compile-only stand-in for the measurement SDK's consent helper (q1_2).
package measurement;
public class q1_2 {
    public p1_2 a;
    public boolean c() { return false; }
    public boolean d() { return false; }
}
