// Stand-in for the consent SDK's entry point (UMP internals): its consent information and form loader; no form ever loads.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentFormLoadFailureListener;
import consent.ConsentFormLoadListener;
import consent.FormError;

public final class zza {
    private static final zza instance = new zza();
    private final zzj information = new zzj();

    public static zza zza(Context context) {
        return instance;
    }

    public zzj zzb() {
        return information;
    }

    /** The form loader. */
    public zza zzc() {
        return this;
    }

    /** No form is available: the failure listener is told on the main looper. */
    public void zzb(ConsentFormLoadListener onLoaded, ConsentFormLoadFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> onFailure.onConsentFormLoadFailure(new FormError()));
    }
}
