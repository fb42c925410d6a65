// Stand-in for the App Set continuation.
package com.google.android.gms.internal.appset;

public class zzq {
    public Object then(y.j_2 task) { return null; }
}
