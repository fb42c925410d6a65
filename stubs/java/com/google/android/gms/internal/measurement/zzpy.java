// Compile-only stand-in for the measurement SDK's feature flag accessor zzpy.
package com.google.android.gms.internal.measurement;
/**
 * Each flag here is fixed at false; the real accessors return configured values.
 */
public final class zzpy {
    public static boolean zza() { return false; }
    public static boolean zzb() { return false; }
    public static boolean zzc() { return false; }
    public static boolean zzd() { return false; }
    public static boolean zze() { return false; }
    public static boolean zzf() { return false; }
    public static boolean zzg() { return false; }
    public static boolean zzh() { return false; }
}
