/*
 * Serves as both consent failure callback, with empty bodies, so a failed update or form load is
 * dropped. kind is stored but never read by these methods.
 */
package listeners;

import consent.ConsentFormLoadFailureListener;
import consent.ConsentInfoUpdateListener;
import consent.FormError;

/**
 * Consent failure listener: kind 4 for the information update, kind 5 for the form load. Both
 * ignore the error.
 */
public final class ConsentErrorCallback implements ConsentInfoUpdateListener, ConsentFormLoadFailureListener {
    public final int kind;

    public ConsentErrorCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
    }

    @Override
    public void onConsentFormLoadFailure(FormError error) {
    }
}
