// Compile-only stand-in for the measurement SDK's install referrer task (a1_2).
package measurement;
public class a1_2 {
    public String a;
    public XReferrerHolder b;
}
