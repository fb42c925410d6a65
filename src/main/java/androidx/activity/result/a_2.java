package androidx.activity.result;

import android.icu.text.DecimalFormat;
import android.os.Parcel;

import app.exception.ModuleResult;

/**
 * Outlined string helpers.
 */
public final class a_2 {
    /** A new DecimalFormat per call, so it follows the default locale in force at the call. ICU, as
     *  java.text is on Android: it reads the app's "E+0" patterns, which the JDK's refuses. */
    public static String h(String pattern, double v) {
        return new DecimalFormat(pattern).format(v);
    }

    public static String i(String a, int n) {
        return a + n;
    }

    public static String k(String a, String b) {
        return a + b;
    }

    public static String o(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /** Module loader reply; nothing in the app reads one. */
    public static ModuleResult u(Parcel parcel) {
        return null;
    }
}
