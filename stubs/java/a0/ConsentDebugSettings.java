// Stand-in for the consent SDK's debug settings (UMP, obfuscated package).
package a0;

public class ConsentDebugSettings {
}
