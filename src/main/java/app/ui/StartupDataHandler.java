/*
 * Handler that runs startup work on the given looper when a message arrives. It looks up the
 * device's country, stores the first matching currency number and region in default preferences,
 * and starts a rate refresh and a previous-day rate fetch when a network is available.
 */
package app.ui;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import app.currency2.CurrencyUtils;
import app.currency3.CurrencyRates;
import kr.teltevex.currency.SmartCurrency;

public final class StartupDataHandler extends Handler {
    public final SmartCurrency currency;

    public StartupDataHandler(Looper looper, SmartCurrency activity) {
        super(looper);
        currency = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(currency);
        SharedPreferences.Editor ed = pref.edit();

        // get current country code
        String country = AppUtils.getCountryCode(currency);

        // find currency number
        Cursor cur = null;
        // A failed query leaves cur null, so the stored currency and region stay unchanged.
        try {
            // LIKE with %country% matches any code containing the two letters, case-insensitively
            // for ASCII in SQLite; only the first row is used.
            cur = CurrencyUtils.database.query("table_currency", new String[]{"num", "region"}, "code LIKE ?", new String[]{"%" + country + "%"}, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cur != null && cur.moveToFirst()) {
            ed.putString("mycurrency", cur.getString(0));
            ed.putString("myregion", cur.getString(1));
        }
        if (cur != null) cur.close();

        // load exchange rates
        if (AppUtils.isNetworkAvailable(currency)) {
            CurrencyUtils.refreshRates(currency, 2, false);
            CurrencyRates.fetchYesterdayRates(currency, 1);
        }

        // Only the currency and region edits are applied here, after the rate requests have been
        // started.
        ed.apply();
    }
}
