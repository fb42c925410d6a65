// Compile-only stand-in for the measurement SDK's feature flag accessor zzqe.
package com.google.android.gms.internal.measurement;
public final class zzqe {
    public static boolean zza() { return false; }
    public static boolean zzb() { return false; }
}
