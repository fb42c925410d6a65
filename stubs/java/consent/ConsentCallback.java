// Stand-in for the consent SDK's form-dismissed listener (UMP).
package consent;

public interface ConsentCallback {
    void requestConsent();
}
