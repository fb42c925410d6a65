// Compile-only stand-in for the measurement SDK's feature flag accessor zzqj.
package com.google.android.gms.internal.measurement;
public final class zzqj { public static boolean zza() { return false; } }
