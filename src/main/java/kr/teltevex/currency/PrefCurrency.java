/*
 * Settings screen showing all 123 currency nums as unpersisted checkboxes. The user picks up to
 * ten of them in order. onCreate builds the items from the currency table and restores the saved
 * order into customSlots. onPreferenceChange appends or removes a slot and compacts the rest, and
 * showSlots redraws numbering and enabled state after every change. onPause writes the slots back
 * to preferences and posts an ActionRunnable of kind 3 with the current base currency. The toolbar
 * is attached in onPostCreate, once the list view exists.
 */
package kr.teltevex.currency;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.ActionRunnable;
import app.ui.ClickActionListener;
import app.ui.ResetCustomListener;

import app.currency.CurrencyRates;
import app.currency2.CurrencyUtils;

/**
 * Custom currencies screen. Up to 10 checked currencies, in the order chosen, are stored as
 * pref_currency0..9 with no gaps for the custom tab and the chart pairs.
 */
public class PrefCurrency extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
    // One item per currency num 0..122; customSlots holds item indexes, -1 when empty.
    public CheckBoxPreference[] itemPrefs;
    /**
     * codes[i] is the code read for item i, or "-" when the table returns no row. Saved preference
     * values are matched against this array.
     */
    public String[] codes;
    public int[] customSlots;
    /**
     * Slots 0 to customCount-1 are filled and every later slot is -1. All methods below keep this
     * true.
     */
    public int customCount;
    public PreferenceCategory customPref;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        customPref = new PreferenceCategory(this);
        screen.addPreference(customPref);
        itemPrefs = new CheckBoxPreference[123];
        codes = new String[123];
        for (int i = 0; i < 123; i++) {
            codes[i] = "-";
            itemPrefs[i] = new CheckBoxPreference(this);
            // A null cursor or an empty result leaves the item without a title, but it is still
            // added and can be checked.
            final Cursor c = CurrencyUtils.queryCurrencyByNum(i);
            if (c != null) {
                if (c.moveToFirst()) {
                    // Column 1 is taken as the code and shown with column 2 as the title, for
                    // example "USD - " followed by the name.
                    codes[i] = c.getString(1);
                    itemPrefs[i].setTitle(c.getString(1) + " - " + c.getString(2));
                }
                c.close();
            }
            // The checked state is never saved under the item's own key. The order lives only in
            // the pref_currency keys written in onPause.
            itemPrefs[i].setPersistent(false);
            itemPrefs[i].setSummary("-");
            itemPrefs[i].setOnPreferenceChangeListener(this);
            customPref.addPreference(itemPrefs[i]);
        }
        customSlots = new int[10];
        for (int j = 0; j < 10; j++) { customSlots[j] = -1; }
        customCount = 0;
        // The first unset key ends the stored list.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        for (int j = 0; j < 10; j++) {
            // "tab_void" is the default that marks an unset key.
            String s = pref.getString("pref_currency" + j, "tab_void");
            if (s.equals("tab_void")) { break; }
            // A saved code with no matching item takes no slot, so the codes after it move up. For
            // example, stored USD, XXX, EUR becomes slots for USD and EUR and a count of 2.
            for (int i = 0; i < 123; i++) {
                if (codes[i].equals(s)) {
                    itemPrefs[i].setChecked(true);
                    customSlots[customCount] = i;
                    customCount++;
                    break;
                }
            }
        }
        showSlots();
        setPreferenceScreen(screen);
    }

    /**
     * Numbers the chosen items in order, disables the others when 10 are chosen and shows the
     * count in the title.
     */
    public final void showSlots() {
        // Below 10 chosen, every item is enabled. At 10, every item is disabled first and the loop
        // below re-enables the chosen ones, so they can still be unchecked.
        for (int i = 0; i < 123; i++) { itemPrefs[i].setEnabled(customCount < 10); }
        for (int j = 0; j < customCount; j++) {
            itemPrefs[customSlots[j]].setEnabled(true);
            // The summary shows the 1-based position. Unchecked items get "-" back in
            // onPreferenceChange.
            itemPrefs[customSlots[j]].setSummary(Integer.toString(j + 1));
        }
        customPref.setTitle(getString(R.string.msg_custom) + " (" + customCount + "/10)");
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        int i = 0;
        // Matches by identity. The preference passed in is always one of itemPrefs, because only
        // they register this listener.
        while (itemPrefs[i] != preference) { i++; }
        if ((Boolean) newValue) {
            // Unchosen items are disabled once 10 are chosen, so customCount is below 10 here and
            // the slot index stays in range.
            customSlots[customCount] = i;
            customCount++;
        } else {
            // Later slots move up so the list keeps no gaps.
            int n = 0;
            // Example: slots {4, 9, 2} with item 9 unchecked become {4, 2}, then slot 2 is cleared
            // to -1 and customCount becomes 2.
            for (int j = 0; j < customCount; j++) {
                if (customSlots[j] != i) { customSlots[n] = customSlots[j]; n++; }
            }
            customSlots[n] = -1;
            customCount = n;
            preference.setSummary("-");
        }
        showSlots();
        // Returning true accepts the change, so the checkbox shows the new state.
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
        for (int j = 0; j < 10; j++) {
            // Empty slots remove their key rather than storing a marker, so the reload in onCreate
            // stops at the first missing key.
            if (customSlots[j] < 0) { edit.remove("pref_currency" + j); }
            else { edit.putString("pref_currency" + j, codes[customSlots[j]]); }
        }
        edit.apply();
        // The chart's pair list follows the saved choice, as it does a base change.
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(CurrencyRates.baseCurrency, 3));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Same toolbar as PrefActivity; its menu item resets the choice.
        final int color = 0xFF313131;
        // Climbs three parents from the list to the LinearLayout that holds it. The cast throws if
        // the framework layout differs.
        final ViewGroup root = (LinearLayout) findViewById(android.R.id.list).getParent().getParent().getParent();
        CustomToolbar toolbar = (CustomToolbar) LayoutInflater.from(this).inflate(R.layout.settings_toolbar, root, false);
        toolbar.color = color;
        toolbar.getMenu().add(R.string.pref_reset).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        CustomToolbar.tintToolbar(toolbar, color);
        // Index 0 puts the toolbar above the list.
        root.addView(toolbar, 0);
        // Kind 1 of ClickActionListener handles the navigation button; the reset item is handled
        // by ResetCustomListener on the next line.
        toolbar.setNavigationOnClickListener(new ClickActionListener(this, 1));
        toolbar.setOnMenuItemClickListener(new ResetCustomListener(this));
    }
}
