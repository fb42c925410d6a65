// Compile-only stand-in for the measurement SDK's long preference (y0_2).
package measurement;
public class y0_2 {
    public long a() { return 0; }
    public void b(long value) {}
}
