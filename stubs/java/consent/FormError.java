// Stand-in for the consent SDK's error type (UMP).
package consent;

public class FormError {
}
