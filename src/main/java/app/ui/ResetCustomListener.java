/*
 * Toolbar menu handler that clears all custom currency choices in PrefCurrency. It re-enables and
 * unchecks the item preferences, empties the ten custom slots and resets the count shown in the
 * title.
 */
package app.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import kr.teltevex.currency.PrefCurrency;
import kr.teltevex.currency.R;

/**
 * Reset custom currencies listener
 * Handles menu item click to reset all custom currency selections
 */
public final class ResetCustomListener implements Toolbar.OnMenuItemClickListener {

    public final PrefCurrency activity;

    public ResetCustomListener(PrefCurrency act) {
        activity = act;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Uncheck all items
        for (int i = 0; i < 123; i++) {
            // The loop runs a fixed 123 times, so itemPrefs must hold at least that many entries;
            // only checked items are unchecked and given the "-" summary.
            activity.itemPrefs[i].setEnabled(true);
            if (activity.itemPrefs[i].isChecked()) {
                activity.itemPrefs[i].setChecked(false);
                activity.itemPrefs[i].setSummary("-");
            }
        }

        // Reset custom currencies preference
        for (int j = 0; j < 10; j++) {
            // -1 marks an empty slot; all ten are cleared, and the title below then reads
            // "(0/10)".
            activity.customSlots[j] = -1;
        }
        activity.customCount = 0;
        activity.customPref.setTitle(activity.getString(R.string.msg_custom) + " (" + activity.customCount + "/10)");

        return true;
    }
}
