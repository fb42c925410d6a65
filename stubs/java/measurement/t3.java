// Compile-only stand-in for the measurement SDK's background event (t3).
package measurement;
public class t3 {
    public long a, b;
    public XBackgroundHolder c;
}
