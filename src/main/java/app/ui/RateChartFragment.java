/*
 * Shows a line chart of one currency pair's rate history and lets the user switch the period tab
 * and pick the pair. The chart, the selected tab and pair, the activity and the text views are
 * static, and DownloadResultHandler calls updateChart and refreshPairList statically. onCreate
 * restores the tab, onViewCreated binds the views and rebuilds the pair list, and onStop saves the
 * tab.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.currency.CurrencyRates;
import app.version.MeasurementHelper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import kr.teltevex.currency.R;
import kr.teltevex.currency.SmartCurrency;

public class RateChartFragment extends Fragment implements View.OnClickListener {
    /**
     * Item list for the pair dialog, used only when CurrencyRates.pairLabels is null.
     */
    public static final String[] CURRENCIES = {"USD", "EUR", "JPY", "GBP", "CHF", "AUD", "CAD"};
    /**
     * Row is the tab index, in the order of the 1m, 3m, 1y and 3y drawables. Column is
     * SmartCurrency.styleIndex or colorIndex, so those must stay within 0..4.
     */
    public static final int[][] CHART_IMAGES = {
            {
                    R.drawable.unit_chart_1m, R.drawable.unit_chart_1m_og,
                    R.drawable.unit_chart_1m_dk, R.drawable.unit_chart_1m_gr,
                    R.drawable.unit_chart_1m_lt },
            {
                    R.drawable.unit_chart_3m, R.drawable.unit_chart_3m_og,
                    R.drawable.unit_chart_3m_dk, R.drawable.unit_chart_3m_gr,
                    R.drawable.unit_chart_3m_lt},
            {
                    R.drawable.unit_chart_1y, R.drawable.unit_chart_1y_og,
                    R.drawable.unit_chart_1y_dk, R.drawable.unit_chart_1y_gr,
                    R.drawable.unit_chart_1y_lt},
            {
                    R.drawable.unit_chart_3y, R.drawable.unit_chart_3y_og,
                    R.drawable.unit_chart_3y_dk, R.drawable.unit_chart_3y_gr,
                    R.drawable.unit_chart_3y_lt}
    };

    /**
     * Set in onViewCreated; until then it is null, and updateChart ends in its
     * NullPointerException catch.
     */
    public static LineChart chart;
    /**
     * Index 0..3 of the period tab; it picks the tab views, the CHART_IMAGES row and the entry
     * list in updateChart, and is stored under tab1_selected.
     */
    public static int selectedTab = 0;
    /**
     * Index into CurrencyRates.pairLabels; reset to 0 in onCreate and whenever refreshPairList
     * rebuilds the list.
     */
    public static int selectedPair = 0;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public LinearLayout[] tabLayouts;
    public ImageView[] tabImages;
    public TextView[] tabTexts;
    public View rootView;
    /**
     * Set in onCreate; refreshPairList reads stored extra currencies only while this is non-null.
     */
    public static FragmentActivity activity;

    /**
     * May be null if the layout lacks them; refreshPairList checks each before writing.
     */
    public static TextView inputText, selectorText;

    /**
     * Builds a LineDataSet from the selected pair label and the tab's entry list, styles it from
     * SmartCurrency's colors and scale, and hands it to the chart. Label parsing assumes
     * three-letter codes at 0..2 and 7..9.
     */
    public static void updateChart() {
        // An index past the end of a rebuilt list falls back to the first label, so pairLabels
        // must hold at least one entry.
        String pair = selectedPair < CurrencyRates.pairLabels.length
                ? CurrencyRates.pairLabels[selectedPair] : CurrencyRates.pairLabels[0];
        String yLabel;
        // USD, EUR or GBP against BTC or XAU reads the other way: "USD -> BTC" gives "1 BTC = ???
        // USD".
        if (pair.equals("USD -> BTC") || pair.equals("USD -> XAU")
                || pair.equals("EUR -> BTC") || pair.equals("EUR -> XAU")
                || pair.equals("GBP -> BTC") || pair.equals("GBP -> XAU")) {
            yLabel = "1 " + pair.substring(7, 10) + " = ??? " + pair.substring(0, 3);
        } else if ("USD EUR GBP BTC XAU".contains(CurrencyRates.baseCurrency)) {
            yLabel = "1 " + pair.substring(0, 3) + " = ??? " + pair.substring(7, 10);
        } else { yLabel = "1 " + pair.substring(7, 10) + " = ??? " + pair.substring(0, 3); }
        ArrayList entries;
        // For a base of KRW, CHF, TRY or PLN the yen label is per 100: "KRW -> JPY" becomes "100
        // JPY = ??? KRW".
        if (yLabel.startsWith("1 JPY") && "KRW CHF TRY PLN".contains(CurrencyRates.baseCurrency)) {
            yLabel = "100 JPY = ??? " + CurrencyRates.baseCurrency;
        }
        // Tabs 0 to 3 map to the 30, 90, 365 and 1095 entry lists, matching the 1m, 3m, 1y and 3y
        // images; any other value gets the 30 list.
        switch (selectedTab) {
            case 3: entries = app.currency3.CurrencyRates.entries1095; break;
            case 2: entries = app.currency3.CurrencyRates.entries365; break;
            case 1: entries = app.currency3.CurrencyRates.entries90; break;
            default: entries = app.currency3.CurrencyRates.entries30; break;
        }
        // A NullPointerException, such as from a chart not yet bound, or a
        // ConcurrentModificationException is printed and the rest of the redraw is skipped.
        try {
            LineDataSet dataSet = new LineDataSet(yLabel, entries);
            ArrayList sets = new ArrayList<>();
            sets.add(dataSet);
            dataSet.setColor(SmartCurrency.rowColor);
            dataSet.highLightColor = SmartCurrency.rowSelectedColor;
            dataSet.I = false;
            dataSet.j = false;
            dataSet.m_3 = Utils.convertDpToPixel(SmartCurrency.scale * 12f);
            dataSet.A = true;
            dataSet.B = 3;
            dataSet.t = -65536;
            LineData data = new LineData(sets);
            XAxis xAxis = chart.xAxis;
            xAxis.textColor = SmartCurrency.textColor; xAxis.gridColor = SmartCurrency.zoneColor;
            xAxis.j = Utils.convertDpToPixel(1.4f);
            xAxis.setTextSize(SmartCurrency.scale * 10f);
            chart.axisRight.r = false;
            YAxis left = chart.axisLeft;
            left.textColor = SmartCurrency.textColor; left.gridColor = SmartCurrency.zoneColor;
            left.B = 2;
            left.u = 0.1f; left.v = 0.1f;
            left.j = Utils.convertDpToPixel(1.6f);
            left.setTextSize(SmartCurrency.scale * 11f);
            // Portrait tab 2 gives 4 + 2 = 6 labels and landscape tab 3 gives 9; tabs 0..3 stay
            // within 4..9, inside the 2..25 clamp.
            int yCount = SmartCurrency.landscape ? 6 + selectedTab : 4 + selectedTab;
            if (yCount > 25) { yCount = 25; }
            if (yCount < 2) { yCount = 2; }
            left.labelCount = yCount;
            left.forceLabels = true;
            // The formatter receives the same entry list and tab index as the data set.
            left.valueFormatter = new DateAxisFormatter(entries, selectedTab);
            Legend legend = chart.legend;
            legend.h = 1;
            legend.g = SmartCurrency.landscape ? 3 : 1;
            legend.textColor = SmartCurrency.rowColor;
            legend.setTextSize(SmartCurrency.scale * 15f);
            // At scale 1 this is 5 on wide screens and 20 otherwise, before conversion.
            chart.topOffset = Utils.convertDpToPixel(SmartCurrency.landscape ? 5f * SmartCurrency.scale
                    : 20f * SmartCurrency.scale);
            chart.E = false;
            chart.description.enabled = false;
            chart.setData(data);
            chart.invalidate();
            chart.n = new MeasurementHelper(dataSet, 3);
        } catch (ConcurrentModificationException | NullPointerException e) { e.printStackTrace(); }
    }

    /**
     * Rebuilds CurrencyRates.pairLabels as the seven fixed codes minus the base. If any stored
     * extra codes qualify, it adds a separator row and those codes. It then writes entry 0 to the
     * two text views and copies the base and the inverted flag into app.currency3.CurrencyRates.
     */
    public static void refreshPairList() {
        selectedPair = 0;
        app.currency3.CurrencyRates.baseCurrency = CurrencyRates.baseCurrency;
        // True for EUR, GBP, BTC or XAU as base; false for USD and for any base outside the list.
        app.currency3.CurrencyRates.inverted = !CurrencyRates.baseCurrency.equals("USD")
                && "USD EUR GBP BTC XAU".contains(CurrencyRates.baseCurrency);
        int baseLen = 7; // 7 currency pairs
        // Bases in the list get arrows pointing at the base ("EUR <- JPY"), others point away
        // ("KRW -> USD"). Both separators are four characters long.
        String dash = "USD EUR GBP BTC XAU".contains(CurrencyRates.baseCurrency) ? " <- " : " -> ";
        // baseLen is 6 when the base is among the first seven currencyCodes, which then drop it,
        // and 7 otherwise.
        for (int u = 0; u < baseLen; u++) {
            if (CurrencyRates.currencyCodes[u].equals(CurrencyRates.baseCurrency)) {
                baseLen = baseLen - 1; // correct array size
                break;
            }
        }
        String[] custom = null;
        boolean hasCustom = false;
        // bring custom currencies list
        if (activity != null) {
            // Extra codes exclude the seven fixed ones and the base, tested by substring match on
            // this string.
            String excludedCodes = "USD EUR JPY GBP CHF AUD CAD " + CurrencyRates.baseCurrency;
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
            int v = 0;
            // The first pass counts qualifying codes among up to ten stored keys, stopping at the
            // first key that holds tab_void or is unset.
            for (int w = 0; w < 10; w++) {
                String s = pref.getString(CurrencyRates.prefCurrencyKeys[w], "tab_void");
                if (s.equals("tab_void")) { break; }
                if (!excludedCodes.contains(s)) { v++; }
            }
            if (v != 0) {
                hasCustom = true;
                custom = new String[v + 1];
                custom[0] = "==========";
                // The second pass fills slots 1..v after the separator in slot 0. The guard below
                // drops the whole extra list if more codes qualify now than were counted.
                v = 0;
                for (int w = 0; w < 10; w++) {
                    String s = pref.getString(CurrencyRates.prefCurrencyKeys[w], "tab_void");
                    if (s.equals("tab_void")) { break; }
                    if (!excludedCodes.contains(s)) {
                        // the list changed since it was counted
                        if (v + 1 >= custom.length) { custom = null; hasCustom = false; break; }
                        custom[v + 1] = s; v++;
                    }
                }
            }
        }
        // Example: base among the fixed codes with two extras gives baseLen 6 and last 3, so 9
        // labels: fixed at 0..5, separator at 6, extras at 7 and 8.
        int last = (custom == null) ? 0 : custom.length;
        CurrencyRates.pairLabels = new String[baseLen + last];
        int skipped = 0;
        // Once the base is passed, skipped moves later codes down one slot so the fixed labels
        // stay contiguous from index 0.
        for (int w = 0; w < 7; w++) {
            if (CurrencyRates.baseCurrency.equals(CurrencyRates.currencyCodes[w])) { skipped = 1; continue; }
            CurrencyRates.pairLabels[w - skipped]
                    = CurrencyRates.baseCurrency + dash + CurrencyRates.currencyCodes[w];
        }
        if (hasCustom) {
            CurrencyRates.pairLabels[CurrencyRates.pairLabels.length - last] = custom[0];
            for (int u = 1; u < last; u++) {
                // BTC and XAU against USD, EUR or GBP always get " -> ", the exact form that
                // updateChart tests for its reversed label.
                if ((CurrencyRates.baseCurrency.equals("USD") || CurrencyRates.baseCurrency.equals("EUR")
                        || CurrencyRates.baseCurrency.equals("GBP")) && (custom[u].equals("BTC")
                        || custom[u].equals("XAU"))) {
                    CurrencyRates.pairLabels[CurrencyRates.pairLabels.length - last + u]
                            = CurrencyRates.baseCurrency + " -> " + custom[u];
                } else {
                    CurrencyRates.pairLabels[CurrencyRates.pairLabels.length - last + u]
                            = CurrencyRates.baseCurrency + dash + custom[u];
                }
            }
        }
        if (inputText != null) { inputText.setText(CurrencyRates.formatPairLabel(0)); }
        if (selectorText != null) {
            selectorText.setText((CurrencyRates.pairLabels.length > 0)
                    ? CurrencyRates.pairLabels[0] : CurrencyRates.pairLabels[0]);
        }
    }

    /**
     * On InflateException it returns null, so the fragment has no view and onViewCreated is not
     * called.
     */
    @Override public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(SmartCurrency.tab1Layout, container, false);
        } catch (InflateException e) { e.printStackTrace(); return null; }
        return rootView;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        prefsEditor = prefs.edit();
        // The default of 1 opens the three-month tab on first run; the value must be 0..3 because
        // it indexes the four-element tab arrays.
        selectedTab = prefs.getInt("tab1_selected", 1);
        selectedPair = 0;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayouts = new LinearLayout[4];
        tabLayouts[0] = rootView.findViewById(R.id.tab1_layout0);
        tabLayouts[0].setOnClickListener(this);
        tabLayouts[1] = rootView.findViewById(R.id.tab1_layout1);
        tabLayouts[1].setOnClickListener(this);
        tabLayouts[2] = rootView.findViewById(R.id.tab1_layout2);
        tabLayouts[2].setOnClickListener(this);
        tabLayouts[3] = rootView.findViewById(R.id.tab1_layout3);
        tabLayouts[3].setOnClickListener(this);

        tabImages = new ImageView[4];
        tabImages[0] = rootView.findViewById(R.id.image_chart0);
        tabImages[1] = rootView.findViewById(R.id.image_chart1);
        tabImages[2] = rootView.findViewById(R.id.image_chart2);
        tabImages[3] = rootView.findViewById(R.id.image_chart3);

        tabTexts = new TextView[4];
        tabTexts[0] = rootView.findViewById(R.id.text_chart0);
        tabTexts[1] = rootView.findViewById(R.id.text_chart1);
        tabTexts[2] = rootView.findViewById(R.id.text_chart2);
        tabTexts[3] = rootView.findViewById(R.id.text_chart3);

        tabLayouts[selectedTab].setBackgroundResource(SmartCurrency.selectedRes);
        // The selected tab takes the styleIndex column of CHART_IMAGES; onClick gives deselected
        // tabs the colorIndex column.
        tabImages[selectedTab].setImageResource(CHART_IMAGES[selectedTab][SmartCurrency.styleIndex]);
        tabTexts[selectedTab].setTextColor(SmartCurrency.lightColor);

        inputText = rootView.findViewById(R.id.tab1_input);
        selectorText = rootView.findViewById(R.id.tab1_selector);
        if (selectorText != null) { selectorText.setOnClickListener(this); }
        chart = rootView.findViewById(R.id.chart);
        chart.noDataText = ". . .";
        chart.noDataPaint.setColor(SmartCurrency.textColor);
        app.currency3.CurrencyRates.initRateArrays(true);
        refreshPairList();
        app.currency3.CurrencyRates.baseCurrency = CurrencyRates.baseCurrency;
        app.currency3.CurrencyRates.inverted = !CurrencyRates.baseCurrency.equals("USD")
                && "USD EUR GBP BTC XAU".contains(app.currency3.CurrencyRates.baseCurrency);
        // An ActionRunnable built with the base currency and 3 runs on the main thread 1200 ms
        // later.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(CurrencyRates.baseCurrency, 3), 1200);
    }

    /**
     * Saves selectedTab so that the next onCreate restores the same period.
     */
    @Override public void onStop() {
        super.onStop();
        prefsEditor.putInt("tab1_selected", selectedTab); prefsEditor.apply();
    }

    /**
     * Tab clicks move the highlight and redraw; the selector click opens the pair dialog. Any
     * exception in either path is printed and ignored.
     */
    @Override public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.tab1_layout0:
                    // Clicking the tab that is already selected does nothing. Otherwise the old
                    // tab is reset before selectedTab changes, because the reset indexes by the
                    // old value. The new tab is then highlighted and the chart redrawn. The other
                    // three cases repeat this for their own index.
                    if (selectedTab != 0) {
                        tabLayouts[selectedTab].setBackgroundColor(SmartCurrency.accentColor);
                        tabImages[selectedTab].setImageResource(CHART_IMAGES[selectedTab][SmartCurrency.colorIndex]);
                        tabTexts[selectedTab].setTextColor(SmartCurrency.greyColor);
                        selectedTab = 0;
                        tabLayouts[selectedTab].setBackgroundResource(SmartCurrency.selectedRes);
                        tabImages[selectedTab].setImageResource(CHART_IMAGES[selectedTab][SmartCurrency.styleIndex]);
                        tabTexts[selectedTab].setTextColor(SmartCurrency.lightColor);
                        updateChart();
                    }
                    break;
                case R.id.tab1_layout1:
                    if (selectedTab != 1) {
                        tabLayouts[selectedTab].setBackgroundColor(SmartCurrency.accentColor);
                        tabImages[selectedTab].setImageResource(CHART_IMAGES[selectedTab][SmartCurrency.colorIndex]);
                        tabTexts[selectedTab].setTextColor(SmartCurrency.greyColor);
                        selectedTab = 1;
                        tabLayouts[selectedTab].setBackgroundResource(SmartCurrency.selectedRes);
                        tabImages[selectedTab].setImageResource(CHART_IMAGES[selectedTab][SmartCurrency.styleIndex]);
                        tabTexts[selectedTab].setTextColor(SmartCurrency.lightColor);
                        updateChart();
                    }
                    break;
                case R.id.tab1_layout2:
                    if (selectedTab != 2) {
                        tabLayouts[selectedTab].setBackgroundColor(SmartCurrency.accentColor);
                        tabImages[selectedTab].setImageResource(CHART_IMAGES[selectedTab][SmartCurrency.colorIndex]);
                        tabTexts[selectedTab].setTextColor(SmartCurrency.greyColor);
                        selectedTab = 2;
                        tabLayouts[selectedTab].setBackgroundResource(SmartCurrency.selectedRes);
                        tabImages[selectedTab].setImageResource(CHART_IMAGES[selectedTab][SmartCurrency.styleIndex]);
                        tabTexts[selectedTab].setTextColor(SmartCurrency.lightColor);
                        updateChart();
                    }
                    break;
                case R.id.tab1_layout3:
                    if (selectedTab != 3) {
                        tabLayouts[selectedTab].setBackgroundColor(SmartCurrency.accentColor);
                        tabImages[selectedTab].setImageResource(CHART_IMAGES[selectedTab][SmartCurrency.colorIndex]);
                        tabTexts[selectedTab].setTextColor(SmartCurrency.greyColor);
                        selectedTab = 3;
                        tabLayouts[selectedTab].setBackgroundResource(SmartCurrency.selectedRes);
                        tabImages[selectedTab].setImageResource(CHART_IMAGES[selectedTab][SmartCurrency.styleIndex]);
                        tabTexts[selectedTab].setTextColor(SmartCurrency.lightColor);
                        updateChart();
                    }
                    break;
                case R.id.tab1_selector:
                    if (SmartCurrency.vibrate) { AppUtils.vibrate2(activity); }
                    // the dialog is shown with the light theme while the brown theme is active
                    if (SmartCurrency.themeRes == R.style.MyTheme_BROWN_d) {
                        activity.setTheme(R.style.MyTheme_LIGHT);
                    }
                    try {
                        // The chosen row goes to DialogClickListener(2).
                        String[] pairs = (CurrencyRates.pairLabels != null)
                                ? CurrencyRates.pairLabels : CURRENCIES;
                        new AlertDialog.Builder(activity).setItems(pairs, new DialogClickListener(2)).show();
                    } catch (Exception e) { e.printStackTrace(); }
                    // The theme is restored right after show(), once the dialog has been built
                    // with the light theme.
                    if (SmartCurrency.themeRes == R.style.MyTheme_BROWN_d) { activity.setTheme(SmartCurrency.themeRes); }
                    break;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
