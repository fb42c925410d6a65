// Compile-only stand-in for the measurement SDK's data component (h0_2).
package measurement;
public class h0_2 extends l.q_2 {
    public h0_2(p1_2 runtime) {}
    public void m() {}
}
