// Stand-in for the consent SDK's consent information (UMP internals): the update succeeds, consent is not required, no form.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;

import consent.ConsentInfoUpdateListener;
import consent.ConsentOptions;

public final class zzj {
    private int status;

    public void requestConsentInfoUpdate(Activity activity, ConsentOptions params,
                                         ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
                                         ConsentInfoUpdateListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            status = 1;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    /** 0 unknown until an update; 2 would mean required; 1 is not required. */
    public int getConsentStatus() {
        return status;
    }

    public boolean isConsentFormAvailable() {
        // Fixed false; UMP answers from the last info update.
        return false;
    }
}
