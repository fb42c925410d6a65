// Compile-only stand-in for the measurement SDK's app metadata zzn.
package com.google.android.gms.measurement.internal;
public class zzn {}
