// Stand-in for the consent SDK's form-load failure listener (UMP).
package consent;

public interface ConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(FormError error);
}
