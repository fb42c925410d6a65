/*
 * Identity mapping: themedLayout returns the layout resource id it is given, unchanged.
 */
package theme;

/**
 * Row layouts by theme. Only the _og rows exist, so every theme uses the layout it is given.
 */
public final class ThemeResources {
    public static int themedLayout(int layoutRes) {
        return layoutRes;
    }
}
