// Compile-only stand-in for the measurement SDK's feature flag accessor zzon.
package com.google.android.gms.internal.measurement;
public final class zzon {
    public static boolean zza() { return false; }
    public static boolean zzb() { return false; }
    public static boolean zzd() { return false; }
}
