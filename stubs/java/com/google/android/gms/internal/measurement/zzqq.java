// Compile-only stand-in for the measurement SDK's feature flag accessor zzqq.
package com.google.android.gms.internal.measurement;
public final class zzqq { public static boolean zzc() { return false; } }
