/*
 * Reacts to result codes on the given looper. In mode 1, a zero result starts fetchYesterdayRates
 * with mode 2. A -1 result, or a zero in mode 2, shows the internet error toast, and any other
 * combination is ignored.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import app.currency3.CurrencyRates;
import kr.teltevex.currency.R;
import kr.teltevex.currency.SmartCurrency;

public final class ErrorHandler extends Handler {
    public final int mode;
    public final SmartCurrency currency;

    public ErrorHandler(Looper looper, int mode, SmartCurrency currency) {
        super(looper);
        this.mode = mode;
        this.currency = currency;
    }

    @Override
    public final void handleMessage(Message msg) {

        // Try backup URL
        if (msg.what == 0 && mode == 1) {
            CurrencyRates.fetchYesterdayRates(currency, 2);
        }

        // Internet error
        else if (msg.what == -1 || (msg.what == 0 && mode == 2)) {
            // A zero in mode 2 ends with the toast rather than with another fetch.
            Toast.makeText(currency, currency.getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
        }
    }
}
