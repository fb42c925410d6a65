/*
 * Acts on the result code that a RateFetcher sends: a rate count, 0 or -1. A 0 in modes 2, 6, 4 or
 * 3 restarts the refresh with the next mode in the chain 2, 6, 4, 3, 13. Other results, except -1
 * and a 0 in mode 13, record the update time, reload the four rate lists in CalculatorFragment,
 * rebuild its items, refresh the formula text and update the title. A -1, or a 0 in mode 13, shows
 * the internet error toast.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateUtils;
import android.widget.Toast;

import app.currency.CurrencyRates;
import app.currency2.CurrencyUtils;
import kr.teltevex.currency.R;
import kr.teltevex.currency.SmartCurrency;

public final class RateUpdateHandler extends Handler {
    public final boolean dismissDialog;
    public final int mode;
    public final SmartCurrency currency;

    public RateUpdateHandler(Looper looper, boolean dismissDialog, int mode, SmartCurrency currency) {
        super(looper);
        this.dismissDialog = dismissDialog;
        this.mode = mode;
        this.currency = currency;
    }

    @Override
    public final void handleMessage(Message msg) {

        // Hide the dialog
        try {
            // The dialog is a shared static, so it is only touched when this handler was created
            // to dismiss it and the dialog is still showing.
            if (dismissDialog && CurrencyUtils.progressDialog != null && CurrencyUtils.progressDialog.isShowing()) {
                CurrencyUtils.progressDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Nothing received: try another source
        if (msg.what == 0) {

            // Each fallback returns at once, so the stored rates and the title are not refreshed
            // for that attempt.
            if (mode == 2) {
                CurrencyUtils.refreshRates(currency, 6, true);
                return;
            }

            if (mode == 3) {
                CurrencyUtils.refreshRates(currency, 13, true);
                return;
            }

            if (mode == 4) {
                CurrencyUtils.refreshRates(currency, 3, true);
                return;
            }

            if (mode == 6) {
                CurrencyUtils.refreshRates(currency, 4, true);
                return;
            }
        }

        // Refresh the stored rates
        if (msg.what != -1 && !(msg.what == 0 && mode == 13)) {

            // Update last market date & time
            if (CalculatorFragment.prefsEditor != null && CalculatorFragment.activity != null) {
                long longTime = System.currentTimeMillis();
                if (longTime <= 0) longTime = System.currentTimeMillis();
                String lastConversion;
                try {
                    // Formats the time with abbreviated month, date, year and time; a
                    // NullPointerException stores "-" instead.
                    lastConversion = DateUtils.formatDateTime(CalculatorFragment.activity, longTime,
                                                              DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    lastConversion = "-";
                }
                CalculatorFragment.prefsEditor.putString("currency_updated", lastConversion);
                CalculatorFragment.prefsEditor.apply();
            }

            // Reload the rate database
            CalculatorFragment.values[0] = CurrencyRates.loadRates(CalculatorFragment.activity, 0, 0);
            CalculatorFragment.values[1] = CurrencyRates.loadRates(CalculatorFragment.activity, 1, 1);
            CalculatorFragment.values[2] = CurrencyRates.loadRates(CalculatorFragment.activity, 2, 2);
            CalculatorFragment.values[3] = CurrencyRates.loadRates(CalculatorFragment.activity, CalculatorFragment.zoneList, 3);
            CalculatorFragment.rebuildItems();

            // Update the conversion formula
            try {
                if (CalculatorFragment.formulaView != null) {
                    CalculatorFragment.formulaView.setText(CurrencyRates.describePair(
                            CalculatorFragment.values[CalculatorFragment.selectedTab][CalculatorFragment.tabIndexes[CalculatorFragment.selectedTab]],
                            SmartCurrency.digitKind));
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // If the selected tab's saved index is past the end of its reloaded list, the
                // index is reset to 0 and the formula text is left unchanged.
                CalculatorFragment.tabIndexes[CalculatorFragment.selectedTab] = 0;
                e.printStackTrace();
            }

            SmartCurrency.updateTitle();

            // Internet error
        } else {
            Toast.makeText(currency, currency.getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
        }
    }
}
