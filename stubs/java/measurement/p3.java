// Compile-only stand-in for the measurement SDK's upload component p3.
package measurement;
public class p3 extends l.q_2 {
    public y0_2 g;
    public p3(f4 worker) {}
}
