// Compile-only stand-in for the measurement SDK's log channel (p0_2).
package measurement;
public class p0_2 {
    public void a(String message) {}
    public void b(String message, Object arg) {}
    public void c(String message, Object arg, Object arg2) {}
}
