// Compile-only stand-in for the measurement SDK's session tracker (u3).
package measurement;
public class u3 {
    public XRunnableHolder c;
    public void a(long time, boolean a, boolean b) {}
}
