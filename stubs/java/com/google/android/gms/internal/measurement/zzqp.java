// Compile-only stand-in for the measurement SDK's feature flag accessor zzqp.
package com.google.android.gms.internal.measurement;
public final class zzqp { public static boolean zza() { return false; } }
