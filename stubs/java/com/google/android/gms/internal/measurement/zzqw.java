// Compile-only stand-in for the measurement SDK's feature flag accessor zzqw.
package com.google.android.gms.internal.measurement;
public final class zzqw { public static boolean zza() { return false; } }
