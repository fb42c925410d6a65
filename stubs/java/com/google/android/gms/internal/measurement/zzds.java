// Compile-only stand-in for the measurement SDK's event parcel zzds.
package com.google.android.gms.internal.measurement;
public class zzds {}
