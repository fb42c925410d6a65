/*
 * Acts on the result of a rate download on the looper it was built with. The message code is the
 * number of rates read, 0 on a network failure or -1 on any other error. The mode, activity,
 * currency code and refresh flag come from the request that produced the code.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.database.RateDatabase;

import kr.teltevex.currency.R;

public final class DownloadResultHandler extends Handler {

    public final int mode;
    public final FragmentActivity activity;
    public final String currencyCode;
    public final boolean refresh;

    public DownloadResultHandler(Looper looper, int mode, FragmentActivity activity, String currencyCode, boolean refresh) {
        super(looper);
        this.mode = mode; this.activity = activity; this.currencyCode = currencyCode; this.refresh = refresh;
    }

    @Override public void handleMessage(Message message) {
        // Example: mode 1 with code 0 retries through RateDatabase.downloadRates with mode 2; mode
        // 2 with code 0, or any -1, shows the internet error toast.
        if (message.what == 0 && mode == 1) {
            RateDatabase.downloadRates(activity, currencyCode, 2, refresh);
        } else if (message.what == -1 || (message.what == 0 && mode == 2)) {
            Toast.makeText(activity, (activity.getString(R.string.internet_error)),
                    Toast.LENGTH_SHORT).show();
        } else {
            if (refresh) { RateChartFragment.refreshPairList(); }
            RateChartFragment.updateChart();
            // A positive count reaches this branch and records the time of the successful load.
            SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            pref.putLong("pass3year_time", System.currentTimeMillis()); pref.apply();
        }
    }
}
