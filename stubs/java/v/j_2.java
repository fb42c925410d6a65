// Compile-only stand-in for the measurement SDK's upload event registry (v.j_2).
package v;
public class j_2 extends l.q_2 {
    public j_2(measurement.f4 worker) {}
    public void a0() {}
}
