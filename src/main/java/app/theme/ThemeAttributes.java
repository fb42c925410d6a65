/*
 * Shared constant array of three attribute resource ids; the class holds nothing else.
 */
package app.theme;

public abstract class ThemeAttributes {
    // attribute resource ids
    public static final int[] themeAttrs = {
            2130968703,
            2130968812,
            2130969392
    };
}
