// Compile-only stand-in for the measurement SDK's feature flag accessor zzpm.
package com.google.android.gms.internal.measurement;
public final class zzpm {
    public static boolean zzb() { return false; }
    public static boolean zzc() { return false; }
}
