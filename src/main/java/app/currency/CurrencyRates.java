/*
 * Builds the currency lists the app shows in up to four tab slots, and formats rates, changes,
 * amounts and pair labels as text. loadRates reads the base currency and region from the default
 * SharedPreferences and pulls rows through CurrencyUtils. It writes each entry to the same
 * position of the shared static arrays for one slot (ids, rates, names, symbols, labels, change
 * texts) and returns the matching code array. It also sets baseCurrency, and on tab 0 it sets
 * summaryText and pairName. Readers of those arrays, normalizeLabels included, see only what the
 * latest loadRates call for that slot stored. formatPairLabel reads baseCurrency and pairLabels,
 * which this class never assigns, so pairLabels must be set before it is called.
 */
package app.currency;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import java.text.DecimalFormat;
import java.util.Locale;

import app.currency2.CurrencyUtils;
import kr.teltevex.currency.R;

/**
 * All state is static, so every caller shares one set of slot arrays, and the default-list size,
 * the 22/USD pairing and the fallback placeholder are fixed in the code.
 */
public abstract class CurrencyRates {
    /**
     * Pair labels read by formatPairLabel, which expects each one laid out as three letters, " ->
     * ", three letters.
     */
    public static String[] pairLabels;
    /**
     * Row id per slot and position; the code pairs id 22 with USD wherever it writes a USD entry
     * or a fallback placeholder.
     */
    public static final int[][] currencyIds;
    /**
     * Rate per slot and position. A value of 0.0 counts as an empty slot in the fallback passes of
     * loadRates and is replaced by a USD entry at rate 1.0.
     */
    public static final double[][] rates;
    /**
     * Text "CODE - name" per entry. loadRates replaces the row for a slot with an array sized to
     * the returned codes.
     */
    public static final String[][] displayLabels;
    /**
     * Percent change from formatPercentChange, or "-" for USD entries and placeholders.
     */
    public static final String[][] changeTexts;
    /**
     * Rate-and-change text from formatChange for the pair in pairName; loadRates updates it only
     * when tab is 0.
     */
    public static String summaryText;
    public static String pairName;
    /**
     * Code of the last base row loaded, written on any tab; formatPairLabel uses it to decide the
     * order of the two codes.
     */
    public static String baseCurrency;
    public static final int[] flagIcons;
    public static final String[][] currencyNames;
    public static final String[][] symbols;
    /**
     * Fixed default list, with USD at index 0. The default branch of loadRates places USD itself
     * and then walks only indexes 1 to 6.
     */
    public static final String[] currencyCodes;
    /**
     * Ten keys for the user's own list in mode 2; a key that reads as "tab_void" marks an unset
     * position.
     */
    public static final String[] prefCurrencyKeys;

    /**
     * Relative change of value against previous, in percent with three decimals and a full-width
     * percent sign. Only a positive delta gets "+", because DecimalFormat already writes the minus
     * sign. For example, 1.10 against 1.00 gives a delta of 0.10, which becomes "+10.000％". A
     * previous value of zero makes the division give an infinite or NaN double.
     */
    public static String formatPercentChange(double value, double previous) {
        double delta = value - previous;
        String prefix = delta > 0.0D ? "+" : "";
        double percentChange = delta / previous * 100.0D;
        return prefix + new DecimalFormat("0.000").format(percentChange) + "％";
    }

    /**
     * Builds "name (symbol), CODE/USD=rate" from the row named by code, with the rate formatted by
     * formatAmount using separatorType. Returns "" when the cursor is null, has no row, or throws
     * IllegalStateException.
     */
    public static String describePair(String code, int separatorType) {
        Cursor cursor = CurrencyUtils.queryCurrencyByName(code);
        String result = "";

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String name = cursor.getString(2);
                    String symbol = cursor.getString(3);
                    // When decimals are written with a comma, a semicolon separates the name part
                    // from the pair, so the two commas do not sit side by side.
                    String separator = app.currency3.CurrencyRates.usesCommaDecimal() ? " ; " : ", ";
                    String rateText = formatAmount(cursor.getDouble(1), separatorType);
                    result = name + " (" + symbol + ")" + separator + code + "/USD=" + rateText;
                }
                cursor.close();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Mode picks the source: 1 lists every currency, 2 lists the saved preference list, 3 or more
     * lists the region whose number equals mode, and any other value uses the fixed default list.
     * If mode is 1 or 3+ and yields no cursor, no rows or a caught exception, the method falls
     * through to the default list. Tab is the slot index, 0 to 3. Returns null only when activity
     * is null.
     */
    public static String[] loadRates(FragmentActivity activity, int mode, int tab) {
        SharedPreferences sp = activity == null ? null : PreferenceManager.getDefaultSharedPreferences(activity);
        // 如果activity为空或sharedPreferences为空，直接返回
        if (activity == null || sp == null) return null;

        // These are the fallbacks used if the base row cannot be read: USD at rate 1, with the
        // previous rate equal so the change is zero.
        double baseRate = 1.0;
        double prevRate = 1.0;
        Cursor cursor;

        String baseName = activity.getString(R.string.cur_usd);
        String symbol = "$";
        String[] codes;
        String baseCode = "USD";

        // 根据用户设置的基准货币进行处理
        int currencyNum = Integer.valueOf(sp.getString("mycurrency", "22"));
        // This default is overwritten by column 4 of the base row whenever that row is found.
        int regionNum = Integer.valueOf(sp.getString("myregion", "5"));

        try {
            // With the USD base (id 22) on tab 0, the summary describes row number 0 under the
            // pair name "EUR/USD". The next query leaves that summary alone while its code is USD.
            if (currencyNum == 22 && tab == 0) {
                cursor = CurrencyUtils.queryCurrencyByNum(0);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        baseCurrency = "USD";
                        baseRate = cursor.getDouble(0);
                        prevRate = cursor.getDouble(5);
                        summaryText = formatChange(baseRate, prevRate);
                        pairName = "EUR/USD";
                    }
                    cursor.close();
                }
            }

            // Columns of this query are read as rate, code, name, symbol, region number and
            // previous rate. The later branches use these values in place of the USD fallbacks.
            cursor = CurrencyUtils.queryCurrencyByNum(currencyNum);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    baseRate = cursor.getDouble(0);
                    baseCode = cursor.getString(1);
                    baseName = cursor.getString(2);
                    symbol = cursor.getString(3);
                    regionNum = cursor.getInt(4);
                    baseCurrency = baseCode;
                    prevRate = cursor.getDouble(5);
                    if (!baseCode.equals("USD") && tab == 0) {
                        pairName = baseCode + "/USD";
                        summaryText = formatChange(baseRate, prevRate);
                    }
                }
                cursor.close();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        if (mode >= 3) {
            // Here mode itself is passed as the region number; the columns are read as id, code,
            // rate, name, symbol and previous rate.
            cursor = CurrencyUtils.queryCurrenciesByRegion(mode);
            if (cursor != null) {
                try {
                    int count = cursor.getCount();
                    boolean hasRows = cursor.moveToFirst();
                    // 列表开头为基准货币和美元预留的位置数
                    int offset;
                    if (regionNum == 5 && mode == 5) {
                        offset = 0;
                    } else if (mode != 5 && mode != regionNum) {
                        offset = baseCode.equals("USD") ? 1 : 2;
                    } else {
                        offset = 1;
                    }

                    if (hasRows) {
                        int size = count + offset;
                        codes = new String[size];
                        displayLabels[tab] = new String[size];

                        // A non-USD base takes position 0 and USD takes position 1; a USD base
                        // takes only position 0.
                        if (!baseCode.equals("USD")) {
                            codes[0] = baseCode;
                            currencyIds[tab][0] = currencyNum;
                            rates[tab][0] = baseRate;
                            currencyNames[tab][0] = baseName;
                            symbols[tab][0] = symbol;
                            displayLabels[tab][0] = codes[0] + " - " + currencyNames[tab][0];
                            changeTexts[tab][0] = formatPercentChange(baseRate, prevRate);
                            codes[1] = "USD";
                            currencyIds[tab][1] = 22;
                            rates[tab][1] = 1.0;
                            currencyNames[tab][1] = activity.getString(R.string.cur_usd);
                            symbols[tab][1] = "$";
                            displayLabels[tab][1] = codes[1] + " - " + currencyNames[tab][1];
                            changeTexts[tab][1] = "-";
                        } else {
                            codes[0] = "USD";
                            currencyIds[tab][0] = 22;
                            rates[tab][0] = 1.0;
                            currencyNames[tab][0] = activity.getString(R.string.cur_usd);
                            symbols[tab][0] = "$";
                            displayLabels[tab][0] = codes[0] + " - " + currencyNames[tab][0];
                            changeTexts[tab][0] = "-";
                        }

                        // When mode is the base's own region, the base row also comes through the
                        // cursor and is skipped. The extra ++ now and the -- at that row close the
                        // gap. For example, rows [A, base, C] with offset 1: offset becomes 2, A
                        // goes to 2, the base row lowers offset to 1, C goes to 3, giving [base,
                        // USD, A, C].
                        if (mode == regionNum) {
                            ++offset;
                        }

                        try {
                            for (int i = 0; i < count; ++i) {
                                // 跳过已放在开头的基准货币和美元
                                if (cursor.getString(1).equals(baseCode)) {
                                    --offset;
                                } else if (!cursor.getString(1).equals("USD")) {
                                    // A skipped USD row moves no offset, so its position i+offset
                                    // stays null until the pass after the loop fills it.
                                    int index = i + offset;
                                    currencyIds[tab][index] = cursor.getInt(0);
                                    codes[index] = cursor.getString(1);
                                    rates[tab][index] = cursor.getDouble(2);
                                    currencyNames[tab][index] = cursor.getString(3);
                                    symbols[tab][index] = cursor.getString(4);
                                    displayLabels[tab][index] = codes[index] + " - " + currencyNames[tab][index];
                                    changeTexts[tab][index] = formatPercentChange(cursor.getDouble(2), cursor.getDouble(5));
                                }
                                cursor.moveToNext();
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }

                        cursor.close();

                        // Every null code or zero rate becomes a USD placeholder, so no returned
                        // code is null. Entries past the array size keep whatever earlier calls
                        // stored there.
                        for (int i = 0; i < size; ++i) {
                            if (codes[i] == null || rates[tab][i] == 0.0) {
                                codes[i] = "USD";
                                currencyIds[tab][i] = 22;
                                rates[tab][i] = 1.0;
                                currencyNames[tab][i] = activity.getString(R.string.cur_usd);
                                symbols[tab][i] = "$";
                                displayLabels[tab][i] = codes[i] + " - " + currencyNames[tab][i];
                                changeTexts[tab][i] = "-";
                            }
                        }

                        return codes;
                    } else {
                        cursor.close();
                    }
                } catch (IllegalStateException | SQLiteDatabaseCorruptException e) {
                    e.printStackTrace();
                }
            }
        } else if (mode == 1) {
            // Entries keep the cursor's order, with the same column layout as the region query;
            // there are no reserved leading positions.
            cursor = CurrencyUtils.queryAllCurrencies();
            if (cursor != null) {
                try {
                    int count = cursor.getCount();
                    boolean hasRows = cursor.moveToFirst();
                    // With no rows the cursor is closed below and the default list is built
                    // instead.
                    if (count > 0 && hasRows) {
                        codes = new String[count];
                        displayLabels[tab] = new String[count];

                        for(int i = 0; i < count; ++i) {
                            currencyIds[tab][i] = cursor.getInt(0);
                            codes[i] = cursor.getString(1);
                            rates[tab][i] = cursor.getDouble(2);
                            currencyNames[tab][i] = cursor.getString(3);
                            symbols[tab][i] = cursor.getString(4);
                            displayLabels[tab][i] = codes[i] + " - " + currencyNames[tab][i];

                            changeTexts[tab][i] = codes[i].equals("USD")
                                    ? "-"
                                    : formatPercentChange(cursor.getDouble(2), cursor.getDouble(5));

                            baseCode.equals(codes[i]);
                            cursor.moveToNext();
                        }

                        cursor.close();

                        for(int j = 0; j < count; ++j) {
                            if (codes[j] == null || rates[tab][j] == 0.0) {
                                codes[j] = "USD";
                                currencyIds[tab][j] = 22;
                                rates[tab][j] = 1.0;
                                currencyNames[tab][j] = activity.getString(R.string.cur_usd);
                                symbols[tab][j] = "$";
                                displayLabels[tab][j] = codes[j] + " - " + currencyNames[tab][j];
                                changeTexts[tab][j] = "-";
                            }
                        }

                        return codes;
                    }

                    cursor.close();
                } catch (IllegalStateException | SQLiteDatabaseCorruptException e) {
                    e.printStackTrace();
                }
            }
        } else if (mode == 2) {
            // 第一个未设置的自选货币位置即为自选货币数量
            int count = 10;

            int i;
            // Scanning from the last key down and overwriting count at each unset key leaves the
            // lowest unset index. For example, if keys 0 to 2 are set and keys 3 and 7 are unset,
            // count ends as 3. If all ten keys are set, count stays 10.
            for(i = prefCurrencyKeys.length - 1; i >= 0; --i) {
                String key = prefCurrencyKeys[i];
                if (sp.getString(key, "tab_void").equals("tab_void")) {
                    count = i;
                }
            }

            // An empty saved list still returns one entry, the base currency.
            codes = new String[count > 0 ? count : 1];
            displayLabels[tab] = new String[count > 0 ? count : 1];

            if (count == 0) {
                codes[0] = baseCode;
                currencyIds[tab][0] = currencyNum;
                rates[tab][0] = baseRate;
                currencyNames[tab][0] = baseName;
                symbols[tab][0] = symbol;
                displayLabels[tab][0] = codes[0] + " - " + currencyNames[tab][0];
                changeTexts[tab][0] = !codes[0].equals("USD")
                        ? formatPercentChange(baseRate, prevRate)
                        : "-";
            } else {
                for(i = 0; i < count; ++i) {
                    codes[i] = sp.getString(prefCurrencyKeys[i], "USD");
                }

                for(i = 0; i < count; ++i) {
                    // This query's columns are read as id, rate, name, symbol and previous rate.
                    // No fallback pass runs in this mode, so a code with no row keeps whatever
                    // values the slot held before.
                    cursor = CurrencyUtils.queryCurrencyByName(codes[i]);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                currencyIds[tab][i] = cursor.getInt(0);
                                rates[tab][i] = cursor.getDouble(1);
                                currencyNames[tab][i] = cursor.getString(2);
                                symbols[tab][i] = cursor.getString(3);
                                displayLabels[tab][i] = codes[i] + " - " + currencyNames[tab][i];
                                changeTexts[tab][i] = !codes[i].equals("USD")
                                        ? formatPercentChange(cursor.getDouble(1), cursor.getDouble(4))
                                        : "-";
                            }

                            cursor.close();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            return codes;
        }

        // 查找用户选择的货币是否在预定义的currencyCodes列表中
        boolean isInList = false;

        for (int i = 0; i < currencyCodes.length; ++i) {
            if (currencyCodes[i].equals(baseCode)) {
                isInList = true;
                break;
            }
        }
        // 根据用户选择的货币是否在预设列表中，调整数组大小
        int i = 0;
        // The size is 7 for a USD base and 7 for a base inside currencyCodes (base, USD and five
        // others). It is 8 for a base outside the list (base, USD and all six others).
        if (baseCode.equals("USD")) {

        } else if (!isInList) {
            ++i;
        }

        codes = new String[7 + i];
        // While set to 1, d shifts entries past the base and USD in the first two positions. It is
        // cleared when the base's own code is reached, so the later codes close up. For example,
        // with GBP as base: EUR goes to 2, JPY to 3, GBP is skipped, then CHF goes to 4, AUD to 5
        // and CAD to 6.
        int d = 0;
        displayLabels[tab] = new String[codes.length];

        if (baseCode.equals("USD")) {
            codes[0] = "USD";
            currencyIds[tab][0] = 22;
            rates[tab][0] = 1.0;
            currencyNames[tab][0] = activity.getString(R.string.cur_usd);
            symbols[tab][0] = "$";
            displayLabels[tab][0] = codes[0] + " - " + currencyNames[tab][0];
            changeTexts[tab][0] = "-";
        } else {
            codes[0] = baseCode;
            currencyIds[tab][0] = currencyNum;
            rates[tab][0] = baseRate;
            currencyNames[tab][0] = baseName;
            symbols[tab][0] = symbol;
            displayLabels[tab][0] = codes[0] + " - " + currencyNames[tab][0];
            changeTexts[tab][0] = formatPercentChange(baseRate, prevRate);
            codes[1] = "USD";
            currencyIds[tab][1] = 22;
            rates[tab][1] = 1.0;
            currencyNames[tab][1] = activity.getString(R.string.cur_usd);
            symbols[tab][1] = "$";
            displayLabels[tab][1] = codes[1] + " - " + currencyNames[tab][1];
            changeTexts[tab][1] = "-";
            if (isInList) {
                d = 1;
            }
        }

        // Index 0 (USD) is skipped because the USD entry was placed above.
        for (int j = 1; j < 7; ++j) {
            cursor = CurrencyUtils.queryCurrencyByName(currencyCodes[j]);
            if (cursor != null) {
                try {
                    boolean hasRow = cursor.moveToFirst();
                    // The base code is not written again; the cursor is still closed below.
                    if (isInList && baseCode.equals(currencyCodes[j])) {
                        d = 0;
                    } else if (hasRow) {
                        codes[i + j + d] = currencyCodes[j];
                        currencyIds[tab][i + j + d] = cursor.getInt(0);
                        rates[tab][i + j + d] = cursor.getDouble(1);
                        currencyNames[tab][i + j + d] = cursor.getString(2);
                        symbols[tab][i + j + d] = cursor.getString(3);
                        displayLabels[tab][i + j + d] = codes[i + j + d] + " - " + currencyNames[tab][i + j + d];
                        changeTexts[tab][i + j + d] = formatPercentChange(cursor.getDouble(1), cursor.getDouble(4));
                    }

                    cursor.close();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

        // The same placeholder pass as the other branches; this loop reuses i, whose size-offset
        // job is done.
        for(i = 0; i < codes.length; ++i) {
            if (codes[i] == null || rates[tab][i] == 0.0) {
                codes[i] = "USD";
                currencyIds[tab][i] = 22;
                rates[tab][i] = 1.0;
                currencyNames[tab][i] = activity.getString(R.string.cur_usd);
                symbols[tab][i] = "$";
                displayLabels[tab][i] = codes[i] + " - " + currencyNames[tab][i];
                changeTexts[tab][i] = "-";
            }
        }

        return codes;
    }

    /**
     * Shortens two long labels in place in displayLabels[tab] and returns that same array. It
     * returns null at the first null label, with any earlier labels already changed.
     */
    public static String[] normalizeLabels(int tab) {
        for (int i = 0; i < displayLabels[tab].length; ++i) {
            String label = displayLabels[tab][i];
            if (label == null) {
                return null;
            }

            if (label.equals("AED - United Arab Emirates Dirham")) {
                displayLabels[tab][i] = "AED - UAE Dirham";
            } else if (displayLabels[tab][i].equals("BAM - Bosnia and Herzegovina convertible mark")) {
                displayLabels[tab][i] = "BAM - Convertible mark";
            }
        }

        return displayLabels[tab];
    }

    public static String formatPairLabel(int index) {
        // Only an index at or past the end falls back to 0; a negative index is not handled.
        if (index >= pairLabels.length) {
            index = 0;
        }

        String label = pairLabels[index];
        String formatted;
        // These six crypto and gold pairs always keep their written order with a slash, for
        // example "USD/BTC".
        if (label.equals("USD -> BTC") || label.equals("USD -> XAU") || label.equals("EUR -> BTC") || label.equals("EUR -> XAU") || label.equals("GBP -> BTC") || label.equals("GBP -> XAU")) {
            formatted = pairLabels[index].replace(" -> ", "/");
        } else if ("USD EUR GBP BTC XAU".contains(baseCurrency)) {
            formatted = label.substring(7, 10) + "/" + label.substring(0, 3);
        } else {
            formatted = pairLabels[index].replace(" -> ", "/");
        }

        // Checks whether characters 3 to 6 are "/JPY". For these four first codes the pair is
        // shown per 100 yen, so "KRW/JPY" becomes "KRW/100JPY".
        if (formatted.startsWith("/JPY", 3) && "KRW CHF TRY PLN".contains(formatted.substring(0, 3))) {
            formatted = formatted.substring(0, 3) + "/100JPY";
        }

        return formatted;
    }

    /**
     * The band of value sets the decimals and the smallest delta that earns an arrow. Below 2 (and
     * above 0) it uses 3 decimals and 0.0002; below 2000, 2 decimals and 0.002; below 5000,
     * grouped with 1 decimal and 0.02; otherwise grouped whole numbers and 0.2. A value of zero or
     * below falls into the second band. For example, 1.085 against 1.080 gives "1.085 (△0.005
     * +0.46％)".
     */
    public static String formatChange(double value, double previous) {
        double delta = value - previous;
        // ▽ marks a fall; a rise switches to △, and a delta under the band threshold drops the
        // arrow.
        String symbol = "▽";
        String rateStr;
        String deltaStr;
        if (value > 0.0 && value < 2.0) {
            rateStr = new android.icu.text.DecimalFormat("0.000").format(value);
            if (Math.abs(delta) < 0.0002) {
                symbol = "";
            } else if (delta > 0.0) {
                symbol = "△";
            }

            deltaStr = symbol + new DecimalFormat("0.000").format(Math.abs(delta));
        } else if (value < 2000.0) {
            rateStr = new android.icu.text.DecimalFormat("0.00").format(value);
            if (Math.abs(delta) < 0.002) {
                symbol = "";
            } else if (delta > 0.0) {
                symbol = "△";
            }

            deltaStr = symbol + new DecimalFormat("0.00").format(Math.abs(delta));
        } else if (value < 5000.0) {
            rateStr = new android.icu.text.DecimalFormat("0,000.0").format(value);
            if (Math.abs(delta) < 0.02) {
                symbol = "";
            } else if (delta > 0.0) {
                symbol = "△";
            }

            deltaStr = symbol + new DecimalFormat("0.0").format(Math.abs(delta));
        } else {
            rateStr = new android.icu.text.DecimalFormat("0,000").format(value);
            if (Math.abs(delta) < 0.2) {
                symbol = "";
            } else if (delta > 0.0) {
                symbol = "△";
            }

            deltaStr = symbol + new DecimalFormat("0").format(Math.abs(delta));
        }

        String signed = delta > 0.0 ? "+" : "";
        // The percentage always uses two decimals and is relative to previous, whatever the band.
        String percentage = signed + new DecimalFormat("0.00").format(delta / previous * 100.0) + "％";
        return rateStr + " (" + deltaStr + " " + percentage + ")";
    }

    /**
     * Mode 0 formats with the default locale's symbols. For mode above 0, the US form
     * "1,234,567.89" is rewritten: mode 1 gives "1 234 567,89", mode 2 gives "1 234 567.89", mode
     * 3 gives "1.234.567,89", and any other positive mode keeps the US form.
     */
    public static String formatAmount(double amount, int mode) {
        Locale original = Locale.getDefault();
        if (mode > 0) {
            // The format object is created while the process-wide default locale is US, so the
            // rewrites below start from known symbols. The previous default is restored
            // afterwards.
            Locale.setDefault(Locale.US);
        }

        String formatted = new android.icu.text.DecimalFormat("#,##0.00").format(amount);
        switch (mode) {
            case 1:
                formatted = formatted.replace(",", " ").replace(".", ",");
                break;
            case 2:
                formatted = formatted.replace(",", " ");
                break;
            case 3:
                // A colon stands in for the decimal point so the two replacements do not undo each
                // other.
                formatted = formatted.replace(".", ":").replace(",", ".").replace(":", ",");
        }

        if (mode > 0) {
            Locale.setDefault(original);
        }

        return formatted;
    }

    static {
        currencyCodes = new String[]{"USD", "EUR", "JPY", "GBP", "CHF", "AUD", "CAD"};
        prefCurrencyKeys = new String[]{"pref_currency0", "pref_currency1", "pref_currency2", "pref_currency3", "pref_currency4", "pref_currency5", "pref_currency6", "pref_currency7", "pref_currency8", "pref_currency9"};
        // These are shown until loadRates computes a summary on tab 0. The starting pair and base
        // match the default USD preference.
        summaryText = "-";
        pairName = "EUR/USD";
        baseCurrency = "USD";
        flagIcons = new int[]{R.drawable.flag_eur, R.drawable.flag_gbp, R.drawable.flag_chf, R.drawable.flag_rub, R.drawable.flag_pln, R.drawable.flag_nok, R.drawable.flag_sek, R.drawable.flag_dkk, R.drawable.flag_czk, R.drawable.flag_huf, R.drawable.flag_ron, R.drawable.flag_isk, R.drawable.flag_uah, R.drawable.flag_hrk, R.drawable.flag_rsd, R.drawable.flag_bgn, R.drawable.flag_byn, R.drawable.flag_bam, R.drawable.flag_mkd, R.drawable.flag_all, R.drawable.flag_gel, R.drawable.flag_mdl, R.drawable.flag_usd, R.drawable.flag_cad, R.drawable.flag_mxn, R.drawable.flag_dop, R.drawable.flag_pab, R.drawable.flag_crc, R.drawable.flag_cup, R.drawable.flag_hnl, R.drawable.flag_nio, R.drawable.flag_jmd, R.drawable.flag_bbd, R.drawable.flag_htg, R.drawable.flag_xcd, R.drawable.flag_brl, R.drawable.flag_ars, R.drawable.flag_clp, R.drawable.flag_cop, R.drawable.flag_pen, R.drawable.flag_ved, R.drawable.flag_uyu, R.drawable.flag_gtq, R.drawable.flag_bob, R.drawable.flag_pyg, R.drawable.flag_ttd, R.drawable.flag_gyd, R.drawable.flag_awg, R.drawable.flag_jpy, R.drawable.flag_inr, R.drawable.flag_krw, R.drawable.flag_cny, R.drawable.flag_hkd, R.drawable.flag_twd, R.drawable.flag_sgd, R.drawable.flag_mop, R.drawable.flag_thb, R.drawable.flag_idr, R.drawable.flag_myr, R.drawable.flag_php, R.drawable.flag_vnd, R.drawable.flag_bnd, R.drawable.flag_bdt, R.drawable.flag_pkr, R.drawable.flag_kzt, R.drawable.flag_uzs, R.drawable.flag_kgs, R.drawable.flag_tjs, R.drawable.flag_npr, R.drawable.flag_mnt, R.drawable.flag_mmk, R.drawable.flag_khr, R.drawable.flag_lak, R.drawable.flag_lkr, R.drawable.flag_mvr, R.drawable.flag_aed, R.drawable.flag_sar, R.drawable.flag_irr, R.drawable.flag_iqd, R.drawable.flag_try, R.drawable.flag_ils, R.drawable.flag_qar, R.drawable.flag_kwd, R.drawable.flag_syp, R.drawable.flag_jod, R.drawable.flag_yer, R.drawable.flag_omr, R.drawable.flag_lbp, R.drawable.flag_bhd, R.drawable.flag_afn, R.drawable.flag_azn, R.drawable.flag_amd, R.drawable.flag_zar, R.drawable.flag_ngn, R.drawable.flag_egp, R.drawable.flag_mad, R.drawable.flag_dzd, R.drawable.flag_tnd, R.drawable.flag_kes, R.drawable.flag_tzs, R.drawable.flag_aoa, R.drawable.flag_mur, R.drawable.flag_nad, R.drawable.flag_zmw, R.drawable.flag_scr, R.drawable.flag_ghs, R.drawable.flag_lyd, R.drawable.flag_etb, R.drawable.flag_ugx, R.drawable.flag_bwp, R.drawable.flag_mga, R.drawable.flag_mwk, R.drawable.flag_mzn, R.drawable.flag_gmd, R.drawable.flag_xaf, R.drawable.flag_xof, R.drawable.flag_aud, R.drawable.flag_nzd, R.drawable.flag_fjd, R.drawable.flag_pgk, R.drawable.flag_xpf, R.drawable.flag_btc, R.drawable.flag_xau};
        // The first index is the tab slot, 0 to 3; the second is the list position, 123
        // wide, as many as flagIcons has. loadRates swaps displayLabels[slot] for an array the
        // size of the list. The other rows stay 123 wide, and entries past the current list keep
        // values from earlier calls.
        currencyNames = new String[4][123];
        symbols = new String[4][123];
        currencyIds = new int[4][123];
        rates = new double[4][123];
        displayLabels = new String[4][123];
        changeTexts = new String[4][123];
    }
}
