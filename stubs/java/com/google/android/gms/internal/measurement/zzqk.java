// Compile-only stand-in for the measurement SDK's feature flag accessor zzqk.
package com.google.android.gms.internal.measurement;
public final class zzqk { public static boolean zza() { return false; } }
