// Compile-only stand-in for the measurement SDK's DMA consent settings (o).
package measurement;
import android.os.Bundle;
import java.util.EnumMap;
public class o {
    public int a;
    public String b;
    public EnumMap<c2, b2> e;
    public o(int source, Boolean a, Boolean b, String s) {}
    public o(EnumMap<c2, b2> values, int source, Boolean b, String s) {}
    public static Boolean a(Bundle bundle) { return null; }
    public static o b(int source, Bundle bundle) { return null; }
    public static o c(String value) { return null; }
}
