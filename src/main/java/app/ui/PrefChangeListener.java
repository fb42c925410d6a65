/*
 * One change listener serves five list preferences of PrefActivity; the mode given at construction
 * picks which one. Each branch parses the new value as an integer and refreshes that preference's
 * summary. A non-numeric value throws NumberFormatException.
 */
package app.ui;

import android.preference.ListPreference;
import android.preference.Preference;

import kr.teltevex.currency.PrefActivity;

/**
 * Preference change listeners
 * Handles currency, decimal zone, display layout, keypad layout, and decimal precision preferences
 *
 */
public final class PrefChangeListener implements Preference.OnPreferenceChangeListener {

    final public int mode;
    final public PrefActivity activity;

    public PrefChangeListener(PrefActivity act, int pos) {
        mode = pos;
        activity = act;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        int iValue;
        switch (mode) {
            case 0:
                iValue = Integer.parseInt(newValue.toString());
                activity.currencyPref.setSummary(activity.loadCurrencyName(iValue));
                break;
            case 1:
                iValue = Integer.parseInt(newValue.toString());
                // Zone values start at 4, so value 4 selects index 0 and value 6 selects index 2.
                activity.zonePref.setValueIndex(iValue - 4);
                activity.zonePref.setSummary(activity.zonePref.getEntry());
                break;
            case 2:
                iValue = Integer.parseInt(newValue.toString());
                // Here and in the other index branches, the value is used directly as the list
                // index, so entry values must run 0, 1, 2… in order.
                activity.layoutPref.setValueIndex(iValue);
                activity.layoutPref.setSummary(activity.layoutPref.getEntry());
                break;
            case 3:
                iValue = Integer.parseInt(newValue.toString());
                activity.digitPref.setValueIndex(iValue);
                activity.digitPref.setSummary(activity.digitPref.getEntry());
                break;
            default:
                iValue = Integer.parseInt(newValue.toString());
                activity.keypadPref.setValueIndex(iValue);
                CharSequence sValue = activity.keypadPref.getEntry();
                // The two multi-line keypad entries are shortened to their first row for the
                // summary; any other entry is shown unchanged.
                if (sValue.equals("1 2 3\n4 5 6\n7 8 9\n")) {
                    sValue = "1 2 3";
                } else if (sValue.equals("7 8 9\n4 5 6\n1 2 3")) {
                    sValue = "7 8 9";
                }
                activity.keypadPref.setSummary(sValue);
                break;
        }

        // Returning true lets the preference store newValue in every mode.
        return true;
    }
}
