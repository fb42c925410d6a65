// Compile-only stand-in for the measurement SDK's consent settings (d2).
package measurement;
public class d2 {
    public int b;
    public d2(Boolean adStorage, Boolean analyticsStorage, int source) {}
    public d2(java.util.EnumMap<c2, b2> values, int source) {}
    public boolean i(c2 type) { return false; }
    public boolean q() { return false; }
    public static boolean h(int source, int stored) { return false; }
    public static d2 e(int source, android.os.Bundle bundle) { return null; }
}
