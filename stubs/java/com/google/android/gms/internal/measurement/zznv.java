// Compile-only stand-in for the measurement SDK's config value accessor zznv.
package com.google.android.gms.internal.measurement;
public final class zznv {
    public static long zzai() { return 0; }
    public static long zzz() { return 0; }
}
