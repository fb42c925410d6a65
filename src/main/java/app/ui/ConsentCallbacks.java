/*
 * Handles two consent callbacks for one ConsentController. After a consent info update it requests
 * a form through the zza chain, and after a form loads it shows it when the consent status equals
 * 2.
 */
package app.ui;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentInformation;

import listeners.ConsentErrorCallback;
import privacy.ConsentController;

import kr.teltevex.currency.SmartCurrency;

public final class ConsentCallbacks implements consent.ConsentFormLoadListener,
        ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentController consentController;
    public ConsentCallbacks(ConsentController consentSession) {
        consentController = consentSession;
    }
    @Override public void onConsentFormLoadSuccess(final consent.ConsentFormPresenter presenter) {
        if (((zzj) consentController.consentInformation)
                .getConsentStatus() == 2) {
            // The controller's context must be a SmartCurrency, or the cast throws
            // ClassCastException.
            presenter.show((SmartCurrency) consentController.context, new ConsentUpdateListener(this));
        }
    }
    @Override public void onConsentInfoUpdateSuccess() {
        if (((zzj) consentController.consentInformation)
                .isConsentFormAvailable()) {
            // Passes a new ConsentCallbacks over the same controller, plus
            // ConsentErrorCallback(5), as the listener and error callback of zzb.
            zza.zza((SmartCurrency) consentController.context)
                    .zzc().zzb(new ConsentCallbacks(consentController),
                            new ConsentErrorCallback(5));
        }
    }
}
