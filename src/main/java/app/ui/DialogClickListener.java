package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.currency.CurrencyRates;
import app.database.RateDatabase;
import kr.teltevex.currency.R;
import kr.teltevex.currency.SmartCurrency;

/**
 * Dialog click listeners for multiple dialogs
 * Modes:
 *   DISMISS (0) - dialog.dismiss() with error handling
 *   SELECTED_TAB (1) - store and show the selected position
 *   PAIRS_LIST (2) - select a currency pair for the chart
 *   YOUTUBE (3) - dialog.dismiss() with error handling
 *   NONE (default) - no action
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DialogClickListener(int mode) {
        this.mode = mode;
    }

    private void noop(DialogInterface dialog, int item) {
        // do-nothing - handler not needed
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:  // DISMISS
            case 3:  // YOUTUBE
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // fix java.lang.IllegalArgumentException: View not attached to window manager
                    e.printStackTrace();
                }
                break;

            case 1:  // SELECTED_TAB
                // Stores the chosen list position for the currently selected tab and shows it.
                CalculatorFragment.tabIndexes[CalculatorFragment.selectedTab] = which;
                CalculatorFragment.showPosition(which, 0);
                break;

            case 2:  // PAIRS_LIST
                // CHECK if already the current item
                if (RateChartFragment.selectedPair != which) {
                    // Choosing the pair already shown does nothing. Without a network the
                    // selection stays unchanged and only a toast appears.
                    if (AppUtils.isNetworkAvailable(RateChartFragment.activity)) {
                        // get 3 characters currency code
                        String currency2;
                        // Characters 7 to 9 of the label are the currency code, so each label must
                        // be at least 10 characters long. A position past the list uses USD, and
                        // the selector text then shows the first label.
                        if (which >= CurrencyRates.pairLabels.length) {
                            currency2 = "USD"; // return USD for invalid position
                        } else {
                            currency2 = CurrencyRates.pairLabels[which].substring(7, 10);
                        }

                        // A label whose code part is "===" changes nothing.
                        if (!currency2.equals("===")) {
                            RateChartFragment.selectedPair = which;

                            // vibrate
                            if (SmartCurrency.vibrate)
                                AppUtils.vibrate2(RateChartFragment.activity);

                            // update input text
                            if (RateChartFragment.inputText != null)
                                RateChartFragment.inputText.setText(CurrencyRates.formatPairLabel(which));

                            // update selected text
                            if (RateChartFragment.selectorText != null)
                                RateChartFragment.selectorText.setText(which < CurrencyRates.pairLabels.length ? CurrencyRates.pairLabels[which] : CurrencyRates.pairLabels[0]);

                            // set new target currency
                            app.currency3.CurrencyRates.targetCurrency = currency2;

                            // refresh the chart immediately
                            if (which == 0) {
                                // Position 0 rebuilds the chart from stored rates. Every other
                                // pair requests rates for the new code through RateDatabase.
                                app.currency3.CurrencyRates.initRateArrays(false); // reset rates
                                app.currency3.CurrencyRates.loadRatesFromDb(); // reload from database
                                RateChartFragment.updateChart(); // update chart
                            } else {
                                RateDatabase.downloadRates(RateChartFragment.activity, currency2, 1, false);
                            }
                        }
                    } else { // no internet connection
                        Context context = RateChartFragment.activity;
                        Toast.makeText(context, context.getString(R.string.ads_nointernet), Toast.LENGTH_LONG).show();
                    }
                }
                break;

            default:
                // No action for unknown modes
                break;
        }
    }
}
