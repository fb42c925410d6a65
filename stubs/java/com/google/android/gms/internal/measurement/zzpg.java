// Compile-only stand-in for the measurement SDK's feature flag accessor zzpg.
package com.google.android.gms.internal.measurement;
public final class zzpg { public static boolean zzb() { return false; } }
