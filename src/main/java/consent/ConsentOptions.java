/*
 * Immutable holder of a single flag, set once in the constructor, saying whether consent is
 * required.
 */
package consent;

import com.google.android.ump.ConsentDebugSettings;

public final class ConsentOptions {

    public final boolean consentRequired;

    public ConsentOptions(boolean consentRequired, ConsentDebugSettings consentDebugSettings) {
        this.consentRequired = consentRequired;
    }

}
