/*
 * A mutable box for one Cursor reference, which is null until a caller stores one.
 */
package app.currency2;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor = null;
    
    public CursorHolder() {
    }
}
