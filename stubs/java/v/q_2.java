// Compile-only stand-in for the measurement SDK's device component (v.q_2).
package v;
public class q_2 {
    public q_2(measurement.p1_2 runtime) {}
    public void f() {}
}
