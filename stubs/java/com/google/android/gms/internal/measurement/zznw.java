// Compile-only stand-in for the measurement SDK's feature flag accessor zznw.
package com.google.android.gms.internal.measurement;
public final class zznw { public static boolean zza() { return false; } }
