// Stand-in for the consent SDK's entry point (UMP internals): its consent information and form loader; no form ever loads.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentFormLoadFailureListener;
import consent.ConsentFormLoadListener;
import consent.FormError;

public final class zza {
    private static zza instance;
    private final Context app;
    private final zzj information = new zzj();

    private zza(Context app) {
        this.app = app;
    }

    /** One per application (per process on a device). */
    public static synchronized zza zza(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) instance = new zza(app);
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
