// Compile-only stand-in for the measurement SDK's scheduled runnable (unnamed type of q3.e, u3.c).
package measurement;
public class XRunnableHolder {
    public void a() {}
    public void d() {}
}
