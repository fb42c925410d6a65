// Compile-only stand-in for the measurement SDK's session manager (q3).
package measurement;
public class q3 extends l.q_2 {
    public boolean d;
    public XRunnableHolder e;
    public u3 f;
}
