/*
 * Static parcel reader whose only method, u, ignores its parcel and always returns null.
 */
package androidx.activity.result;

import android.os.Parcel;

import app.exception.ModuleResult;

/**
 * Outlined parcel helper of the module loader.
 */
public final class a_2 {
    /** Module loader reply; nothing in the app reads one. */
    public static ModuleResult u(Parcel parcel) {
        return null;
    }
}
