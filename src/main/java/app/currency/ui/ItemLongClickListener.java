/*
 * Consumes long presses on a row's value view by returning true.
 */
package app.currency.ui;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    
    public final boolean onLongClick(View v) {
        return true;
    }
    
}
