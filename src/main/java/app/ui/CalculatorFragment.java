/*
 * Shows a converter screen with four tabs of currencies. Each tab has its own code list (values),
 * selected row (tabIndexes) and entered amount (amounts), all held in static fields so static
 * helpers and other classes can redraw without an instance. Tab and keypad clicks go through
 * onClick, which passes keys to CoordinateInput.applyKey and then calls refreshSelection; that
 * runs showPosition and rebuildItems, which recompute every row from CurrencyRates and notify the
 * adapter. Opening the keypad snapshots the amount into savedAmount and zeroes it, and closing it
 * without a recorded edit puts the snapshot back. The lifecycle order matters: onCreate sets the
 * static activity and prefs that rebuildItems reads, onViewCreated binds views and the adapter,
 * onStart loads the code lists, and onStop saves the selections to preferences.
 */
package app.ui;

import android.app.AlertDialog;
import android.icu.text.DecimalFormat;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Locale;

import app.currency.ui.CurrencyUnit;
import app.currency.ui.RecyclerLongPressListener;
import app.currency.ui.RecyclerTouchListener;
import app.currency.ui.UnitAdapter;
import app.currency.CoordinateInput;
import app.currency.CurrencyRates;
import kr.teltevex.currency.R;
import kr.teltevex.currency.SmartCurrency;
import theme.ThemeResources;

/**
 * Handles all of its own clicks through onClick, matched by view id; onViewCreated registers this
 * instance on the tab layouts, keypad keys, input field and selector.
 */
public class CalculatorFragment extends Fragment implements View.OnClickListener{
    // reference
    public static FragmentActivity activity;
    /**
     * The default preferences and a single editor, both created in onCreate; tab selections, the
     * zone list and the update time are read and written through them.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    // views
    public View rootView;
    /**
     * Static so showPosition can update them without an instance; showPosition null-checks each
     * one because they stay null until onViewCreated binds them.
     */
    public static TextView inputView, selectorView, formulaView;
    /**
     * Indexed by tab number 0 to 3, in the same order as the rows of tabIconRes and the tab cases
     * in onClick.
     */
    public LinearLayout[] tabLayouts;
    public ImageView[] tabIcons;
    public TextView[] tabLabels;
    public static RecyclerView recyclerView;
    /**
     * setupAdapter replaces this adapter for each row layout mode, and rebuildItems notifies
     * whichever adapter is current.
     */
    public static UnitAdapter adapter;
    public FloatingActionButton fab;

    /**
     * onResume re-reads keypadVisible from this view's visibility, and the input click toggles
     * against it.
     */
    public static LinearLayout keypad;
    /**
     * Shown when an operator key is pressed and hidden again by the OK key.
     */
    public TextView equalButton;
    /**
     * Backing list shared with the adapter; rebuildItems clears and refills it in place, and
     * because it is final the same list object stays bound to every adapter.
     */
    public static final ArrayList<CurrencyUnit> items = new ArrayList<>();
    public static boolean keypadVisible = false;

    // data
    public static final String[][] values = {
            { " ", " ", " ", " ", " ", " ", " ", " ", " ", " " },
            { " ", " ", " ", " ", " ", " ", " ", " ", " ", " " },
            { " ", " ", " ", " ", " ", " ", " ", " ", " ", " " },
            { " ", " ", " ", " ", " ", " ", " ", " ", " ", " " } };
    /**
     * Current tab, 0 to 3, used as the first index into values, amounts, tabIndexes and the tab
     * view arrays.
     */
    public static int selectedTab = 0;
    /**
     * Selected row for each tab, restored in onCreate and saved in onStop; refreshSelection clamps
     * it when a tab's code list gets shorter.
     */
    public static final int[] tabIndexes = { 0, 0, 0, 0 };
    /**
     * Copied from tabIndexes[selectedTab] at the end of each rebuild.
     */
    public static int selectedRow = 0;

    /**
     * Entered amount for each tab. code is the text shown in inputView and rate is the number used
     * for conversion; key presses and onViewCreated replace whole elements, not only their fields.
     */
    public static final Rate[] amounts =
            {
                    new Rate("0", 0),
                    new Rate("0", 0),
                    new Rate("0", 0),
                    new Rate("0", 0)
            };
    /**
     * Snapshot taken when the keypad opens; its fields are copied back into amounts when the
     * keypad closes while the tab is still unedited.
     */
    public static final Rate savedAmount =
            new Rate ("0", 0);
    /**
     * Set to false when the keypad opens or the clear key is pressed, and back to true by a key
     * from tab0_num1 to tab0_num9 or by OK. While it is false, closing the keypad throws away the
     * typed amount.
     */
    public final static boolean[] tabEdited = { true, true, true, true };

    /**
     * Carry each tab's amount across view recreation: onCreate starts them at 1, onStop copies
     * amounts into them, and onViewCreated copies them back.
     */
    public Rate amountMajor, amountAll, amountCustom, amountZone;

    /**
     * Set in onStop to the stored zone string; onStart reloads tab 3 when the stored value no
     * longer matches it.
     */
    public String savedZoneList = "";
    /**
     * Stays null until the first onStop, so onStart checks for a changed base currency only after
     * the fragment has been stopped once.
     */
    public String savedBase = null;

    /**
     * Region number read from preferences, 5 by default. updateZoneTab indexes zoneFlagRes and
     * zoneNameRes with zoneList - 4, so only the values 4 to 10 map to an entry; 5 gives index 1.
     */
    public static int zoneList = 5;

    // tab icon resource ids
    public final int[][] tabIconRes = {
            { R.drawable.zone_major, R.drawable.zone_major_og, R.drawable.zone_major_dk, R.drawable.zone_major_gr, R.drawable.zone_major_lt },
            { R.drawable.zone_all, R.drawable.zone_all_og, R.drawable.zone_all_dk, R.drawable.zone_all_gr, R.drawable.zone_all_lt },
            { R.drawable.zone_custom, R.drawable.zone_custom_og, R.drawable.zone_custom_dk, R.drawable.zone_custom_gr, R.drawable.zone_custom_lt },
            { R.drawable.zone_america_n, R.drawable.zone_america_n_og, R.drawable.zone_america_n_dk, R.drawable.zone_america_n_gr, R.drawable.zone_america_n_lt } };

    /**
     * Listed in the same order as zoneFlagRes, so one index gives a zone's label and its icon set.
     */
    public final int[] zoneNameRes = { R.string.zone_europe, R.string.zone_america_n, R.string.zone_america_s, R.string.zone_asia, R.string.zone_middle, R.string.zone_africa, R.string.zone_oceania };
    public final int[][] zoneFlagRes = {
            { R.drawable.zone_europe, R.drawable.zone_europe_og, R.drawable.zone_europe_dk, R.drawable.zone_europe_gr, R.drawable.zone_europe_lt },
            { R.drawable.zone_america_n, R.drawable.zone_america_n_og, R.drawable.zone_america_n_dk, R.drawable.zone_america_n_gr, R.drawable.zone_america_n_lt },
            { R.drawable.zone_america_s, R.drawable.zone_america_s_og, R.drawable.zone_america_s_dk, R.drawable.zone_america_s_gr, R.drawable.zone_america_s_lt },
            { R.drawable.zone_asia, R.drawable.zone_asia_og, R.drawable.zone_asia_dk, R.drawable.zone_asia_gr, R.drawable.zone_asia_lt },
            { R.drawable.zone_middle, R.drawable.zone_middle_og, R.drawable.zone_middle_dk, R.drawable.zone_middle_gr, R.drawable.zone_middle_lt },
            { R.drawable.zone_africa, R.drawable.zone_africa_og, R.drawable.zone_africa_dk, R.drawable.zone_africa_gr, R.drawable.zone_africa_lt },
            { R.drawable.zone_oceania, R.drawable.zone_oceania_og, R.drawable.zone_oceania_dk, R.drawable.zone_oceania_gr, R.drawable.zone_oceania_lt } };

    /**
     * Rebuilds the rows, scrolls the list to position and refreshes the input, selector and
     * formula texts for the current tab. A positive offset scrolls through LinearLayoutManager
     * with that pixel offset from the top; zero or a negative value does a plain scroll.
     */
    public static void showPosition(int position, int offset) {
        try{
            rebuildItems();
            // Scrolling is skipped on tab 1 while the keypad is open in portrait, so the list
            // stays where the user left it.
            if (recyclerView != null && !(selectedTab == 1 && keypadVisible && !SmartCurrency.landscape))
                if (offset > 0)
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
                else
                    recyclerView.getLayoutManager().scrollToPosition(position);
            if (inputView != null)
                inputView.setText(amounts[selectedTab].code);
            if (selectorView != null)
                selectorView.setText(values[selectedTab][tabIndexes[selectedTab]]);
        } catch (ArrayIndexOutOfBoundsException e){
            // An index that runs past a tab's arrays ends up here and falls back to tab 0, row 0;
            // the formula line below then describes that fallback.
            selectedTab = 0;
            tabIndexes[0] = 0;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try so the formula line is refreshed even after the fallback above.
        if (formulaView != null)
            formulaView.setText(CurrencyRates.describePair(values[selectedTab][tabIndexes[selectedTab]], SmartCurrency.digitKind));
    }

    /**
     * Recomputes every row of the current tab from amounts[selectedTab] and CurrencyRates.rates,
     * refills the shared items list and notifies the adapter. The list holds one row per code plus
     * a footer row with the update time. activity, prefs and adapter must already be set.
     */
    public static void rebuildItems() {
        double inRate = 0d, outRate;
        // Leaves the list unchanged when the tab has no code array.
        if (values[selectedTab] == null){
            return;
        }
        try {
            // Converts the amount to the tab's base unit by dividing by the selected row's rate:
            // an amount of 100 with a selected rate of 2 gives inRate 50. A zero amount skips the
            // division and keeps every row at zero.
            if (amounts[selectedTab].rate == 0)
                inRate = 0;
            else
                inRate = amounts[selectedTab].rate / CurrencyRates.rates[selectedTab][tabIndexes[selectedTab]];
        } catch (ArrayIndexOutOfBoundsException e) {
            // An index past the rates row is reset to the first entry and the views are cleared;
            // inRate stays 0, so every row shows zero on this pass.
            tabIndexes[selectedTab] = 0;
            inputView.setText("0");
            selectorView.setText(values[selectedTab][0]);
        }
        String parsedValue;
        int input_numberformat = SmartCurrency.digitKind;

        // For the non-default digit kinds the locale is switched to US, so DecimalFormat gives
        // comma grouping and a dot decimal, which the replacements below rely on; the saved locale
        // is put back at the end.
        Locale defaultLocale = Locale.getDefault();
        if (input_numberformat > 0)
            Locale.setDefault(Locale.US);
        // Cleared in place because the adapter holds this same list.
        items.clear();

        for (int i = 0; i < values[selectedTab].length; i++) {
            // Each row is the base amount times that row's rate: with inRate 50 and a row rate of
            // 3 the row shows 150.
            outRate = inRate == 0 ? 0 : inRate * CurrencyRates.rates[selectedTab][i];
            // BTC and XAU, and VEF values above one million, go through the other formatter
            // instead of the fixed two-decimal pattern.
            if (values[selectedTab][i].equals("BTC") || values[selectedTab][i].equals("XAU"))
                parsedValue = app.currency3.CurrencyRates.formatRate(outRate, input_numberformat);
            else
            if (values[selectedTab][i].equals("VEF") && outRate > 1000000)
                parsedValue = app.currency3.CurrencyRates.formatRate(outRate, input_numberformat);
            else {
                // Under the US locale, 1234567.891 formats as 1,234,567.89.
                parsedValue = new DecimalFormat("#,##0.00").format(outRate);
                // Digit kind 0 keeps that text. Kind 1 turns it into 1 234 567,89, kind 2 into 1
                // 234 567.89 and kind 3 into 1.234.567,89.
                switch (input_numberformat) {
                    case 1:
                        parsedValue = parsedValue.replace(",", " ").replace(".", ",");
                        break;
                    case 2:
                        parsedValue = parsedValue.replace(",", " ");
                        break;
                    case 3:
                        // The colon is a temporary mark so dots and commas can swap without the
                        // second replace undoing the first.
                        parsedValue = parsedValue.replace(".", ":").replace(",", ".").replace(":", ",");
                        break;
                }
            }

            try {
                // currencyLayout 2 shows the currency name, 3 the change text, 1 the code followed by
                // its symbol; any other value shows the code alone.
                if (SmartCurrency.currencyLayout == 2) {
                    // Some long names are shortened to fit the name column; names with no match
                    // pass through unchanged.
                    String s = CurrencyRates.currencyNames[selectedTab][i];
                    if (s.equals("United Arab Emirates Dirham"))
                        s = "UAE Dirham";
                    else
                    if (s.equals("Bosnia and Herzegovina convertible mark"))
                        s = "B-H Convertible mark";
                    else
                    if (s.equals("ボスニア・ヘルツェゴビナ・兌換マルク"))
                        s = "ボスニア・ヘルツェゴビナ・マルク";
                    else
                    if (s.equals("Конвертируемая марка Боснии и Герцеговины"))
                        s = "Конвертируемая марка БиГ";
                    else
                    if (s.equals("Marco convertible de Bosnia y Herzegovina"))
                        s = "Marco bosnioherzegovino";

                    else
                    if (s.equals("Центральноафриканский франк"))
                        s = "Центрально афр. франк";
                    else
                    if (s.equals("Западноафриканский франк"))
                        s = "Западно афр. франк";

                    // The final argument marks only the row at the tab's selected index. The flag
                    // comes through currencyIds, which maps the tab's row to an index into
                    // flagIcons.
                    items.add(new CurrencyUnit(parsedValue, CurrencyRates.flagIcons[CurrencyRates.currencyIds[selectedTab][i]], values[selectedTab][i], s, "", tabIndexes[selectedTab] == i));
                }
                else
                if (SmartCurrency.currencyLayout == 3)
                    items.add(new CurrencyUnit(parsedValue, CurrencyRates.flagIcons[CurrencyRates.currencyIds[selectedTab][i]], values[selectedTab][i], CurrencyRates.changeTexts[selectedTab][i], "", tabIndexes[selectedTab] == i));
                else
                if (SmartCurrency.currencyLayout == 1)
                    items.add(new CurrencyUnit(parsedValue, CurrencyRates.flagIcons[CurrencyRates.currencyIds[selectedTab][i]], values[selectedTab][i] + "  " + CurrencyRates.symbols[selectedTab][i], "", tabIndexes[selectedTab] == i));
                else
                    items.add(new CurrencyUnit(parsedValue, CurrencyRates.flagIcons[CurrencyRates.currencyIds[selectedTab][i]], values[selectedTab][i], "", tabIndexes[selectedTab] == i));
            } catch (RuntimeException e) {
                // A row whose data lookup fails becomes a fixed placeholder row instead of being
                // dropped, so row positions still match the indexes in values.
                e.printStackTrace();
                if (SmartCurrency.currencyLayout == 2)
                    items.add(new CurrencyUnit("1.00", R.drawable.flag_usd, "USD", "United States Dollor", "", false));
                else
                if (SmartCurrency.currencyLayout == 3)
                    items.add(new CurrencyUnit("1.00", R.drawable.flag_usd, "USD", "-", "", false));
                else
                    items.add(new CurrencyUnit("1.00", R.drawable.flag_usd, "USD", "", false));
            }
        }
        // The footer row comes after the currency rows, so items ends up one longer than
        // values[selectedTab]. Its time text comes from the currency_updated preference, or a dash
        // when that is unset.
        final String updatedText = "※ " + activity.getString(R.string.msg_updated) + " : " + prefs.getString("currency_updated", "-");
        if (SmartCurrency.currencyLayout == 2 || SmartCurrency.currencyLayout == 3)
            items.add(new CurrencyUnit("", R.drawable.flag_void, "", "", updatedText, false));
        else
            items.add(new CurrencyUnit("", R.drawable.flag_void, "", updatedText, false));

        // Notified only after the list is complete; the adapter must already exist, which
        // setupAdapter provides once the list view is bound.
        adapter.notifyDataSetChanged();
        selectedRow = tabIndexes[selectedTab];

        // Restores the locale that was saved before the switch above.
        if (input_numberformat > 0)
            Locale.setDefault(defaultLocale);
    }

    /**
     * Builds the adapter for the current currencyLayout, each mode with its own row layout. It does
     * nothing before the list view exists and must run before rebuildItems, which notifies the
     * adapter.
     */
    public static void setupAdapter() {
        if (recyclerView == null)
            return;
        if (SmartCurrency.currencyLayout == 2)
            adapter = new UnitAdapter(items, activity, ThemeResources.themedLayout(R.layout.unit_listcurrency2_og), SmartCurrency.highlightColor, 12);
        else
        if (SmartCurrency.currencyLayout == 3)
            adapter = new UnitAdapter(items, activity, ThemeResources.themedLayout(R.layout.unit_listcurrency3_og), SmartCurrency.highlightColor, 13);
        else
            adapter = new UnitAdapter(items, activity, ThemeResources.themedLayout(R.layout.unit_listcurrency0_og), SmartCurrency.highlightColor, 11);
        if (recyclerView != null)
            recyclerView.setAdapter(adapter);
    }

    /**
     * Swaps the images of the top and bottom digit rows, so tab0_num1 to tab0_num3 show 7, 8, 9
     * and tab0_num7 to tab0_num9 show 1, 2, 3, matching the keys onClick sends when keypadReversed
     * is set. The content descriptions are changed too, so accessibility reads the same digits.
     * onViewCreated calls it when reversal is on.
     */
    public final void updateKeypadIcons(){
        // The two dark themes use the dark digit images and every other theme uses the standard
        // ones.
        if (SmartCurrency.themeRes == R.style.MyTheme_UNIT_BLACK_d || SmartCurrency.themeRes == R.style.MyTheme_UNIT_GREY_d) {
            rootView.findViewById(R.id.tab0_num1).setBackgroundResource(R.drawable.num_7_dark);
            rootView.findViewById(R.id.tab0_num2).setBackgroundResource(R.drawable.num_8_dark);
            rootView.findViewById(R.id.tab0_num3).setBackgroundResource(R.drawable.num_9_dark);
            rootView.findViewById(R.id.tab0_num7).setBackgroundResource(R.drawable.num_1_dark);
            rootView.findViewById(R.id.tab0_num8).setBackgroundResource(R.drawable.num_2_dark);
            rootView.findViewById(R.id.tab0_num9).setBackgroundResource(R.drawable.num_3_dark);
        }
        else {
            rootView.findViewById(R.id.tab0_num1).setBackgroundResource(R.drawable.num_7);
            rootView.findViewById(R.id.tab0_num2).setBackgroundResource(R.drawable.num_8);
            rootView.findViewById(R.id.tab0_num3).setBackgroundResource(R.drawable.num_9);
            rootView.findViewById(R.id.tab0_num7).setBackgroundResource(R.drawable.num_1);
            rootView.findViewById(R.id.tab0_num8).setBackgroundResource(R.drawable.num_2);
            rootView.findViewById(R.id.tab0_num9).setBackgroundResource(R.drawable.num_3);
        }
        rootView.findViewById(R.id.tab0_num1).setContentDescription("7");
        rootView.findViewById(R.id.tab0_num2).setContentDescription("8");
        rootView.findViewById(R.id.tab0_num3).setContentDescription("9");
        rootView.findViewById(R.id.tab0_num7).setContentDescription("1");
        rootView.findViewById(R.id.tab0_num8).setContentDescription("2");
        rootView.findViewById(R.id.tab0_num9).setContentDescription("3");
    }

    /**
     * Points tab 3's icon row and label at the current zone, then redraws its icon with the
     * selected or unselected variant. It needs tabLabels and tabIcons, so it has to run after
     * onViewCreated binds them. For example, zoneList 5 uses index 1 of zoneFlagRes and
     * zoneNameRes.
     */
    public final void updateZoneTab(){
        tabIconRes[3][0] = zoneFlagRes[zoneList - 4][0];
        tabIconRes[3][1] = zoneFlagRes[zoneList - 4][1];
        tabIconRes[3][2] = zoneFlagRes[zoneList - 4][2];
        tabIconRes[3][3] = zoneFlagRes[zoneList - 4][3];
        tabIconRes[3][4] = zoneFlagRes[zoneList - 4][4];
        tabLabels[3].setText(zoneNameRes[zoneList - 4]);
        tabIcons[3].setImageResource(tabIconRes[3][selectedTab == 3 ? SmartCurrency.styleIndex : SmartCurrency.colorIndex]);
    }

    /**
     * Stores the zone, reloads tab 3's codes for it, saves it as a string under zonelist, which is
     * the form every reader parses, and refreshes the zone tab. It does not rebuild the list rows
     * itself.
     */
    public final void setZoneList(int zone){
        zoneList = zone;
        values[3] = CurrencyRates.loadRates(activity, zone, 3);
        prefsEditor.putString("zonelist", Integer.toString(zone));
        prefsEditor.apply();
        updateZoneTab();
    }

    /**
     * In portrait, closes the keypad and puts the saved amount back if nothing was marked edited
     * since it opened. Returns true only when it closed an open keypad; in landscape it changes
     * nothing and returns false.
     */
    public static boolean cancelInput(){
        if (keypadVisible && !SmartCurrency.landscape) {
            if (keypad != null)
                keypad.setVisibility(View.INVISIBLE);
            keypadVisible = false;
            if (!tabEdited[selectedTab]){
                amounts[selectedTab].code = savedAmount.code;
                amounts[selectedTab].rate = savedAmount.rate;
                refreshSelection();
            }
            return true;
        }
        return false;
    }

    /**
     * Clamps the tab's index to the current code list before redrawing, because the list can get
     * shorter after a reload: an index of 12 on a tab that now holds 8 codes becomes 0.
     */
    public static void refreshSelection(){
        if (tabIndexes[selectedTab] >= values[selectedTab].length)
            tabIndexes[selectedTab] = 0;
        showPosition(tabIndexes[selectedTab], 0);
    }

    // event handlers
    @Override public final void onClick(View v) {
        try{
            switch (v.getId()) {
                case R.id.tab0_layout0:
                    // The keypad is closed and the old tab visuals are reset before selectedTab
                    // changes, since both are looked up by the old index.
                    if (selectedTab != 0) {
                        cancelInput();
                        if (fab != null)
                            fab.hide();
                        tabLayouts[selectedTab].setBackgroundColor(SmartCurrency.accentColor);
                        tabIcons[selectedTab].setImageResource(tabIconRes[selectedTab][SmartCurrency.colorIndex]);
                        tabLabels[selectedTab].setTextColor(SmartCurrency.greyColor);
                        selectedTab = 0;
                        tabLayouts[selectedTab].setBackgroundResource(SmartCurrency.selectedRes);
                        tabIcons[selectedTab].setImageResource(tabIconRes[selectedTab][SmartCurrency.styleIndex]);
                        tabLabels[selectedTab].setTextColor(SmartCurrency.lightColor);
                        // Redraws for the new tab using its remembered index, clamped if needed.
                        refreshSelection();
                    }
                    break;
                case R.id.tab0_layout1:
                    if (selectedTab != 1) {
                        cancelInput();
                        if (fab != null)
                            fab.hide();
                        tabLayouts[selectedTab].setBackgroundColor(SmartCurrency.accentColor);
                        tabIcons[selectedTab].setImageResource(tabIconRes[selectedTab][SmartCurrency.colorIndex]);
                        tabLabels[selectedTab].setTextColor(SmartCurrency.greyColor);
                        selectedTab = 1;
                        tabLayouts[selectedTab].setBackgroundResource(SmartCurrency.selectedRes);
                        tabIcons[selectedTab].setImageResource(tabIconRes[selectedTab][SmartCurrency.styleIndex]);
                        tabLabels[selectedTab].setTextColor(SmartCurrency.lightColor);
                        refreshSelection();
                    }
                    break;
                case R.id.tab0_layout2: // custom
                    if (selectedTab != 2) {
                        cancelInput();
                        if (fab != null)
                            fab.show();
                        tabLayouts[selectedTab].setBackgroundColor(SmartCurrency.accentColor);
                        tabIcons[selectedTab].setImageResource(tabIconRes[selectedTab][SmartCurrency.colorIndex]);
                        tabLabels[selectedTab].setTextColor(SmartCurrency.greyColor);
                        selectedTab = 2;
                        tabLayouts[selectedTab].setBackgroundResource(SmartCurrency.selectedRes);
                        tabIcons[selectedTab].setImageResource(tabIconRes[selectedTab][SmartCurrency.styleIndex]);
                        tabLabels[selectedTab].setTextColor(SmartCurrency.lightColor);
                        refreshSelection();
                    }
                    break;
                case R.id.tab0_layout3: // zone
                    if (selectedTab != 3) {
                        cancelInput();
                        if (fab != null)
                            fab.hide();
                        tabLayouts[selectedTab].setBackgroundColor(SmartCurrency.accentColor);
                        tabIcons[selectedTab].setImageResource(tabIconRes[selectedTab][SmartCurrency.colorIndex]);
                        tabLabels[selectedTab].setTextColor(SmartCurrency.greyColor);
                        selectedTab = 3;
                        tabLayouts[selectedTab].setBackgroundResource(SmartCurrency.selectedRes);
                        tabIcons[selectedTab].setImageResource(tabIconRes[selectedTab][SmartCurrency.styleIndex]);
                        tabLabels[selectedTab].setTextColor(SmartCurrency.lightColor);

                        // Reads the zone from zonelist, then from myregion, then uses 5, and
                        // reloads tab 3 only when that zone differs from the one already loaded.
                        int region = Integer.parseInt(prefs.getString("zonelist", prefs.getString("myregion", "5")));
                        if (zoneList != region) {
                            setZoneList(region);
                        }

                        refreshSelection();
                    }
                    break;
                case R.id.tab0_input:
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);

                    // Toggles from the keypad's real visibility, not from the keypadVisible flag.
                    keypadVisible = keypad.getVisibility() == View.INVISIBLE;
                    keypad.setVisibility(keypadVisible ? View.VISIBLE : View.INVISIBLE);
                    // Opening takes a snapshot and zeroes the amount so typing starts fresh;
                    // closing without an edit puts the snapshot back. Example: with 25 shown, open
                    // the keypad, press 0 and close it, and 25 returns, because the 0 key does not
                    // mark the tab edited.
                    if (keypadVisible){
                        savedAmount.code = amounts[selectedTab].code;
                        savedAmount.rate = amounts[selectedTab].rate;
                        amounts[selectedTab].code = "0";
                        amounts[selectedTab].rate = 0d;
                        tabEdited[selectedTab] = false;
                        refreshSelection();
                    }
                    else{
                        if (!tabEdited[selectedTab]) {
                            amounts[selectedTab].code = savedAmount.code;
                            amounts[selectedTab].rate = savedAmount.rate;
                            refreshSelection();
                        }
                    }
                    break;
                case R.id.tab0_num0:
                    // The 0 key, like the tab0_num00 key, back and the decimal point, leaves
                    // tabEdited as it is.
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], '0');
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection();
                    break;
                case R.id.tab0_num1:
                    // With keypadReversed the top and bottom rows swap, matching the icons set in
                    // updateKeypadIcons.
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], !SmartCurrency.keypadReversed ? '1' : '7');
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    // Marked edited after the redraw; this flag is what keeps the typed amount
                    // when the keypad closes.
                    refreshSelection(); tabEdited[selectedTab] = true;
                    break;
                case R.id.tab0_num2:
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], !SmartCurrency.keypadReversed ? '2' : '8');
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection(); tabEdited[selectedTab] = true;
                    break;
                case R.id.tab0_num3:
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], !SmartCurrency.keypadReversed ? '3' : '9');
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection(); tabEdited[selectedTab] = true;
                    break;
                case R.id.tab0_num4:
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], '4');
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection(); tabEdited[selectedTab] = true;
                    break;
                case R.id.tab0_num5:
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], '5');
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection(); tabEdited[selectedTab] = true;
                    break;
                case R.id.tab0_num6:
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], '6');
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection(); tabEdited[selectedTab] = true;
                    break;
                case R.id.tab0_num7:
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], !SmartCurrency.keypadReversed ? '7' : '1');
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection(); tabEdited[selectedTab] = true;
                    break;
                case R.id.tab0_num8:
                    // The same reversal as the other outer-row keys, with the condition written
                    // the other way round.
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], SmartCurrency.keypadReversed ? '2' : '8');
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection(); tabEdited[selectedTab] = true;
                    break;
                case R.id.tab0_num9:
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], SmartCurrency.keypadReversed ? '3' : '9');
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection(); tabEdited[selectedTab] = true;
                    break;
                case R.id.tab0_num00:
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], '*');
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection();
                    break;
                case R.id.tab0_numclear:
                    // Clear also unmarks the tab, so closing the keypad afterwards restores the
                    // saved amount.
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], 'c');
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection();
                    tabEdited[selectedTab] = false;
                    break;
                case R.id.tab0_numback:
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], 'b');
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection();
                    break;
                case R.id.tab0_numpoint:
                    // On a tab whose first code is ms, rows 3 and 4 get ':' from this key and
                    // every other row gets '.'.
                    if (values[selectedTab][0].equals("ms")) {
                        if (tabIndexes[selectedTab] == 3 || tabIndexes[selectedTab] == 4) {
                            amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], ':');
                        } else {
                            amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], '.');
                        }
                    } else {
                        amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], '.');
                    }
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection();
                    break;
                case R.id.tab0_numok:
                    // OK hides the equals key, marks the tab edited so the result is kept, and
                    // then closes the keypad through cancelInput. The OK key is only wired up in
                    // portrait.
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], 'k');
                    if (equalButton != null && equalButton.getVisibility() == View.VISIBLE)
                        equalButton.setVisibility(View.GONE);
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    tabEdited[selectedTab] = true;
                    CalculatorFragment.cancelInput();
                    break;

                case R.id.tab0_4equal:
                    // Equals leaves its own button visible; only OK hides it.
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], '=');
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection();
                    break;
                case R.id.tab0_4plus:
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], '+');
                    // Each operator key shows the equals button, but only if it is currently GONE.
                    if (equalButton != null && equalButton.getVisibility() == View.GONE)
                        equalButton.setVisibility(View.VISIBLE);
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection();
                    break;
                case R.id.tab0_4minus:
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], '-');
                    if (equalButton != null && equalButton.getVisibility() == View.GONE)
                        equalButton.setVisibility(View.VISIBLE);
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection();
                    break;
                case R.id.tab0_4multiply:
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], '×');
                    if (equalButton != null && equalButton.getVisibility() == View.GONE)
                        equalButton.setVisibility(View.VISIBLE);
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection();
                    break;
                case R.id.tab0_4divide:
                    amounts[selectedTab] = CoordinateInput.applyKey(amounts[selectedTab], '÷');
                    if (equalButton != null && equalButton.getVisibility() == View.GONE)
                        equalButton.setVisibility(View.VISIBLE);
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    refreshSelection();
                    break;

                case R.id.tab0_selector:
                    if (SmartCurrency.vibrate) AppUtils.vibrate2(activity);
                    // Under the brown theme the activity switches to MyTheme_LIGHT while the
                    // dialog is built and shown, then goes back to the current theme.
                    boolean isBrown = SmartCurrency.themeRes == R.style.MyTheme_BROWN_d;
                    if (isBrown)
                        activity.setTheme(R.style.MyTheme_LIGHT);
                    try {
                        // make short label
                        String[] shortlabels;
                        // Uses the shortened labels when CurrencyRates provides them and the raw
                        // codes otherwise.
                        shortlabels = CurrencyRates.normalizeLabels(selectedTab);
                        if (shortlabels == null)
                            shortlabels = values[selectedTab];
                        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                        alert.setItems(shortlabels, new DialogClickListener(1)).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isBrown) {
                        activity.setTheme(SmartCurrency.themeRes);
                    }
                    break;
            }
        }
        catch (Exception e){
            // Any exception from a click handler is printed and swallowed, so the screen keeps
            // whatever state the handler reached before it failed.
            e.printStackTrace();
        }
    }

    // event handlers
    @Override public final boolean onContextItemSelected(MenuItem aItem) {
        Rate rate;

        // Item id 5 is the paste entry added in onCreateContextMenu. A clipboard read that returns
        // null leaves the amount unchanged, but the event is still consumed.
        if (aItem.getItemId() == 5) { // paste
            rate = app.currency3.CurrencyRates.readClipboardRate(activity, true);
            if (rate != null) {
                amounts[selectedTab] = rate;
                refreshSelection();
            }
            return true;
        } else
            return super.onContextItemSelected(aItem);
    }

    // initialization
    @Override public final void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);

        // The static references are refreshed on every creation so the static helpers use the
        // current activity.
        activity = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        prefsEditor = prefs.edit();

        // Every tab starts at amount 1; onViewCreated copies these values into amounts.
        amountMajor = new Rate("1", 1d);
        amountAll = new Rate("1", 1d);
        amountCustom = new Rate("1", 1d);
        amountZone = new Rate("1", 1d);
        // Restores the selections that onStop saved under the same keys.
        selectedTab = prefs.getInt("tab0_selected", 0);
        tabIndexes[0] = prefs.getInt("tab0_major", 0);
        tabIndexes[1] = prefs.getInt("tab0_all", 0);
        tabIndexes[2] = prefs.getInt("tab0_custom", 0);
        tabIndexes[3] = prefs.getInt("tab0_zone", 0);
    }
    // context menu offering to paste a value from the clipboard
    @Override public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Adds the paste entry only when the clipboard yields a value, with that value's code in
        // the title; otherwise the menu stays empty.
        Rate rate = app.currency3.CurrencyRates.readClipboardRate(activity, false);
        if (rate == null)
            return;
        menu.add(Menu.NONE, 5, Menu.NONE, getString(R.string.msg_paste) + " : " + rate.code);
    }
    // view hierarchy creating
    @Override public final View
    onCreateView(LayoutInflater aInflater, ViewGroup aContainer,
                 Bundle aSavedInstanceState) {
        // Read here so updateZoneTab, which onViewCreated calls, already sees the stored zone.
        zoneList = Integer.parseInt(prefs.getString("zonelist", prefs.getString("myregion", "5")));

        try {
            // The layout comes from SmartCurrency.tab0Layout. If inflation fails, no view is
            // returned and the fragment never gets onViewCreated.
            rootView = aInflater.inflate(SmartCurrency.tab0Layout, aContainer, false);
        }
        catch (InflateException e) {
            e.printStackTrace();
            return null;
        }
        return rootView;
    }

    @Override public final void onResume() {
        super.onResume();
        // Redraws the current tab, then syncs keypadVisible to the keypad's real visibility.
        refreshSelection();
        if (keypad != null)
            keypadVisible = keypad.getVisibility() == View.VISIBLE;
    }

    @Override public final void onStart() {
        super.onStart();
        // load zone
        if (savedZoneList != null) {
            String zone = prefs.getString("zonelist", prefs.getString("myregion", "5"));
            if (!savedZoneList.equals(zone)){
                setZoneList(Integer.parseInt(zone));
            }
        }
        // build currency values
        values[0] = CurrencyRates.loadRates(activity, 0, 0);
        values[1] = CurrencyRates.loadRates(activity, 1, 1);
        values[2] = CurrencyRates.loadRates(activity, 2, 2);
        values[3] = CurrencyRates.loadRates(activity, zoneList, 3);
        SmartCurrency.updateTitle();
        // base currency changed since the last stop
        if (savedBase != null){
            if (!savedBase.equals(CurrencyRates.baseCurrency)) {
                String newBase = CurrencyRates.baseCurrency;
                app.currency3.CurrencyRates.baseCurrency = newBase;
                // inverted is false for USD and for any base not found in the list, and true
                // otherwise: EUR gives true and JPY gives false.
                app.currency3.CurrencyRates.inverted = (newBase.equals("USD")) || !"USD EUR GBP BTC XAU".contains(app.currency3.CurrencyRates.baseCurrency) ? false : true;
                // Posted to the main looper with no delay, so ActionRunnable runs with the new
                // base after onStart has returned.
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(newBase, 3), 0);
            }
        }
    }

    @Override public final void onStop() {
        super.onStop();
        // save settings
        prefsEditor.putInt("tab0_selected", selectedTab);
        prefsEditor.putInt("tab0_major", tabIndexes[0]);
        prefsEditor.putInt("tab0_all", tabIndexes[1]);
        prefsEditor.putInt("tab0_custom", tabIndexes[2]);
        prefsEditor.putInt("tab0_zone", tabIndexes[3]);
        prefsEditor.apply();

        // Keeps the current amount objects so onViewCreated can restore them if the view is
        // recreated.
        amountMajor = amounts[0];
        amountAll = amounts[1];
        amountCustom = amounts[2];
        amountZone = amounts[3];

        // Remembers the base currency and the zone so the next onStart can tell whether either
        // changed.
        savedBase = CurrencyRates.baseCurrency;
        savedZoneList = prefs.getString("zonelist", prefs.getString("myregion", "5"));
    }
    // view ready callback
    @Override public final void onViewCreated(View aView, Bundle aSavedInstanceState){
        super.onViewCreated(aView, aSavedInstanceState);
        // setup views
        try {
            // layouts
            tabLayouts = new LinearLayout[4];
            // Each tab layout is bound and click-registered at the index used throughout onClick.
            tabLayouts[0] = rootView.findViewById(R.id.tab0_layout0);
            tabLayouts[0].setOnClickListener(this);
            tabLayouts[1] = rootView.findViewById(R.id.tab0_layout1);
            tabLayouts[1].setOnClickListener(this);
            tabLayouts[2] = rootView.findViewById(R.id.tab0_layout2);
            tabLayouts[2].setOnClickListener(this);
            tabLayouts[3] = rootView.findViewById(R.id.tab0_layout3);
            tabLayouts[3].setOnClickListener(this);
            tabIcons = new ImageView[4];
            tabIcons[0] = rootView.findViewById(R.id.image_major);
            tabIcons[1] = rootView.findViewById(R.id.image_all);
            tabIcons[2] = rootView.findViewById(R.id.image_custom);
            tabIcons[3] = rootView.findViewById(R.id.image_zone);
            tabLabels = new TextView[4];
            tabLabels[0] = rootView.findViewById(R.id.text_major);
            tabLabels[1] = rootView.findViewById(R.id.text_all);
            tabLabels[2] = rootView.findViewById(R.id.text_custom);
            tabLabels[3] = rootView.findViewById(R.id.text_zone);
            formulaView = rootView.findViewById(R.id.tab0_formula);
            // restore state
            amounts[0] = amountMajor;
            amounts[1] = amountAll;
            amounts[2] = amountCustom;
            amounts[3] = amountZone;
            // Has to come after the tab icons and labels are bound just above.
            updateZoneTab();
            tabLayouts[selectedTab].setBackgroundResource(SmartCurrency.selectedRes);
            tabIcons[selectedTab].setImageResource(tabIconRes[selectedTab][SmartCurrency.styleIndex]);
            tabLabels[selectedTab].setTextColor(SmartCurrency.lightColor);
            // quantity selector
            inputView = rootView.findViewById(R.id.tab0_input);
            selectorView = rootView.findViewById(R.id.tab0_selector);
            // listeners
            if (!SmartCurrency.landscape)
                inputView.setOnClickListener(this);
            selectorView.setOnClickListener(this);
            // A long press on the input field opens the paste menu built in onCreateContextMenu.
            registerForContextMenu(inputView);
            tabLayouts[3].setOnLongClickListener(
                    new LongClickHandler(this));
            // list
            recyclerView = rootView.findViewById(R.id.tab0_list);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Comes after recyclerView is assigned, because setupAdapter does nothing while it is
            // null.
            setupAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, new LinearLayoutManager(activity).getOrientation());
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, SmartCurrency.dividerRes));
            recyclerView.addItemDecoration(dividerItemDecoration);
            // row touches go through a gesture detector to the row callback
            RowClickCallback rowCallback = new RowClickCallback();
            RecyclerTouchListener touchListener = new RecyclerTouchListener();
            touchListener.callback = rowCallback;
            RecyclerLongPressListener gestureListener = new RecyclerLongPressListener(touchListener, recyclerView);
            touchListener.gestureDetector = new GestureDetector(activity, gestureListener);
            recyclerView.addOnItemTouchListener(touchListener);

            keypad = rootView.findViewById(R.id.tab0_keypad);
            rootView.findViewById(R.id.tab0_num00).setOnClickListener(this);
            rootView.findViewById(R.id.tab0_num0).setOnClickListener(this);
            rootView.findViewById(R.id.tab0_num1).setOnClickListener(this);
            rootView.findViewById(R.id.tab0_num2).setOnClickListener(this);
            rootView.findViewById(R.id.tab0_num3).setOnClickListener(this);
            rootView.findViewById(R.id.tab0_num4).setOnClickListener(this);
            rootView.findViewById(R.id.tab0_num5).setOnClickListener(this);
            rootView.findViewById(R.id.tab0_num6).setOnClickListener(this);
            rootView.findViewById(R.id.tab0_num7).setOnClickListener(this);
            rootView.findViewById(R.id.tab0_num8).setOnClickListener(this);
            rootView.findViewById(R.id.tab0_num9).setOnClickListener(this);
            rootView.findViewById(R.id.tab0_numback).setOnClickListener(this);
            rootView.findViewById(R.id.tab0_numclear).setOnClickListener(this);

            rootView.findViewById(R.id.tab0_4plus).setOnClickListener(this);
            rootView.findViewById(R.id.tab0_4minus).setOnClickListener(this);
            rootView.findViewById(R.id.tab0_4multiply).setOnClickListener(this);
            rootView.findViewById(R.id.tab0_4divide).setOnClickListener(this);
            equalButton = rootView.findViewById(R.id.tab0_4equal);
            equalButton.setOnClickListener(this);

            TextView decimal = rootView.findViewById(R.id.tab0_numpoint);
            decimal.setOnClickListener(this);
            // When the locale uses a comma decimal, the decimal key shows a comma image, in a dark
            // version for the two dark themes.
            if (app.currency3.CurrencyRates.usesCommaDecimal())
                decimal.setBackgroundResource(SmartCurrency.themeRes == R.style.MyTheme_UNIT_BLACK_d || SmartCurrency.themeRes == R.style.MyTheme_UNIT_GREY_d ? R.drawable.num_comma_dark : R.drawable.num_comma);
            if (!SmartCurrency.landscape)
                rootView.findViewById(R.id.tab0_numok).setOnClickListener(this);

            // expansion fab
            fab = rootView.findViewById(R.id.tab0_fab);
            // The floating button starts visible only when the restored tab is the custom tab,
            // matching what the tab clicks do.
            fab.setOnClickListener(new ClickActionListener(this, 3));
            if (selectedTab == 2)
                fab.show();

            // reversed keypad layout
            if (SmartCurrency.keypadReversed)
                updateKeypadIcons();
        } catch (NullPointerException e) {
            // A missing view stops setup at that point, and views bound before it stay registered.
            e.printStackTrace();
        }
    }
}
