// Compile-only stand-in for the measurement SDK's screen record (c3).
package measurement;
public class c3 {
    public String a, b;
    public long c;
}
