/*
 * Settings screen for the currency app, built from an XML preference tree. onCreate finds five
 * list preferences, fills their summaries with readable labels, localizes some entries and shows
 * the terms link only for Korea. onPostCreate inserts a tinted toolbar above the list. onResume
 * attaches one change listener per preference, each tagged with an index from 0 to 4.
 * loadCurrencyName also writes the chosen currency's zone to shared preferences as a side effect
 * of building its label.
 */
package kr.teltevex.currency;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.ui.AppUtils;
import app.ui.ClickActionListener;
import app.ui.PrefChangeListener;
import app.ui.TermsLinkListener;

import app.currency2.CurrencyUtils;

import app.currency3.CurrencyRates;

public class PrefActivity extends PreferenceActivity {
    //선호도 설정값
    public ListPreference currencyPref, zonePref, layoutPref, digitPref, keypadPref;

    /**
     * Returns "code - name" from the currency row and stores that row's region as myregion when it
     * is a zone (4 to 10), the zone tab's fallback. If no row is found, it returns the USD label and
     * leaves myregion unchanged.
     */
    public final String loadCurrencyName(int number) {
        String myRegion;
        String base = "USD - United States Dollar";
        // Columns are read by index: 1 and 2 form the label, and 4 holds the region, read as a
        // string for storage and as an int for the zone test.
        final Cursor c = CurrencyUtils.queryCurrencyByNum(number);
        if (c != null && c.moveToFirst()) {
            final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            final SharedPreferences.Editor edit = pref.edit();
            myRegion = c.getString(4);  //region
            // BTC and XAU (region 3) have no zone, so the last zone stays.
            if (c.getInt(4) >= 4) edit.putString("myregion", myRegion);
            edit.apply();
            base = c.getString(1)+" - "+c.getString(2);
        }
        // Closed on both paths, including a cursor with no rows; a null cursor falls through to
        // the USD label.
        if (c != null) c.close();
        return base;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
            Display display = getWindowManager().getDefaultDisplay();
            DisplayCutout dc = display.getCutout();
            // orientation % 2 == 1 holds for portrait (1) and square (3); the status bar is
            // restored only there, and only when a cutout is reported by the insets or by the
            // display.
            if ((insets != null) && ((insets.getDisplayCutout() != null) || (dc != null)) && (getResources().getConfiguration().orientation % Configuration.ORIENTATION_LANDSCAPE == 1)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android 12 the insets controller shows the status bar; before that,
                    // from Android 10, clearing the fullscreen window flag does the same.
                    int type = WindowInsets.Type.statusBars();
                    WindowInsetsController controller = getWindow().getInsetsController();
                    if (controller != null) { controller.show(type); }
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_currency);
        currencyPref = (ListPreference) findPreference("mycurrency");
        final CharSequence currencyValue = currencyPref.getValue();
        // The stored value must be a numeric string, or parseInt throws and creation fails.
        currencyPref.setSummary(loadCurrencyName(Integer.parseInt(currencyValue.toString())));
        //마지막에 선택한 항목이 표시되게 변경
        zonePref = (ListPreference) findPreference("zonelist");
        zonePref.setSummary(zonePref.getEntry());
        layoutPref = (ListPreference) findPreference("currencylayout");
        // Locales that write a comma decimal get layout entries with the separators swapped.
        if (CurrencyRates.usesCommaDecimal()) { layoutPref.setEntries(R.array.entries_layout_comma); }  //.,대신 ,.로..
        layoutPref.setSummary(layoutPref.getEntry());
        digitPref = (ListPreference) findPreference("digitkind");
        CharSequence[] entries = digitPref.getEntries();
        // The first digit option is relabelled with the localized automatic text before its entry
        // feeds the summary.
        entries[0] = getString(R.string.pref_automatic);
        digitPref.setEntries(entries);
        digitPref.setSummary(digitPref.getEntry());
        //이게 키패드레이아웃이다.
        keypadPref = (ListPreference) findPreference("keypadlayout");
        CharSequence keypad = keypadPref.getEntry();
        // Multi-line keypad entries are shortened to their first row; the matches are exact, so
        // the first entry needs its trailing newline and the second has none.
        if (keypad.equals("1 2 3\n4 5 6\n7 8 9\n")) { keypad = "1 2 3"; }
        else if (keypad.equals("7 8 9\n4 5 6\n1 2 3")) { keypad = "7 8 9"; }
        keypadPref.setSummary(keypad);
        PreferenceCategory termsCategory = (PreferenceCategory) findPreference("advanced");
        PreferenceScreen termsPref = (PreferenceScreen) findPreference("termsofuse");
        // Outside Korea the terms item is removed from the advanced category rather than disabled.
        if (AppUtils.getCountryCode(this).equals("kr")) {
            termsPref.setEnabled(true);
            termsPref.setOnPreferenceClickListener(new TermsLinkListener(this));
        } else {
            if ((termsCategory != null) && (termsPref != null)) { termsCategory.removePreference(termsPref);  }
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // ARGB with alpha 0x80, so the grey background is about half transparent.
        final int background = 0x806B6B6B;
        final int color = 0xFF313131;
        // The layout three parents above the list is cast to LinearLayout; the toolbar and the
        // extra layout are inserted into it at indexes 0 and 1.
        final ViewGroup root = (LinearLayout) findViewById(android.R.id.list).getParent().getParent().getParent();
        CustomToolbar toolbar = (CustomToolbar) LayoutInflater.from(this).inflate(R.layout.settings_toolbar, root, false);
        // The color is set before the first tint so every later onLayout reapplies the same dark
        // grey.
        toolbar.color = color;
        CustomToolbar.tintToolbar(toolbar, color);
        root.addView(toolbar, 0); // insert at top
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // One dp in pixels, rounded to nearest: density 2.75 gives 3.25, which the cast turns into
        // 3.
        int additionalPadding = (int) (getResources().getDisplayMetrics().density + 0.5f);
        content.setBackgroundColor(background);
        content.setPadding(0, 0, 0, additionalPadding);
        root.addView(content, 1); // insert below toolbar

        // Navigation clicks go to a shared listener type tagged 0.
        toolbar.setNavigationOnClickListener(new ClickActionListener(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Listeners are reattached on every resume, each index paired with one of the five
        // preferences.
        currencyPref.setOnPreferenceChangeListener(new PrefChangeListener(this, 0));
        zonePref.setOnPreferenceChangeListener(new PrefChangeListener(this, 1));
        layoutPref.setOnPreferenceChangeListener(new PrefChangeListener(this, 2));
        digitPref.setOnPreferenceChangeListener(new PrefChangeListener(this, 3));
        keypadPref.setOnPreferenceChangeListener(new PrefChangeListener(this, 4));
    }
}
