// Compile-only stand-in for the measurement SDK's install referrer service interface zzby.
package com.google.android.gms.internal.measurement;
import android.os.Bundle;
public interface zzby { Bundle zza(Bundle request); }
