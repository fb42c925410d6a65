// Stand-in for the consent SDK's information-update success listener (UMP, obfuscated name).
package z;

public interface j_2 {
    void onConsentInfoUpdateSuccess();
}
