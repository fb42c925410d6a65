/*
 * Reads and updates the chart table and starts rate downloads on a worker thread, with a
 * main-looper handler for the result. Its state is static and shared. db must be assigned before
 * any query or update. downloadRates with refresh set stores prefs and the code in storing. The
 * next saveRate then records that code once and clears it, so only the first row stored after a
 * refresh writes the preference.
 */
package app.database;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import app.ui.DownloadResultHandler;
import app.ui.RateDownloadTask;
import kr.teltevex.currency.R;

/**
 * The chart table (1095 rows, num 0..1094, filled by ActionRunnable kind 1) and the 3-year
 * download starter.
 */
public final class RateDatabase {
    /**
     * Never assigned here. A null db makes query or update throw, and that is caught and printed
     * like any other failure.
     */
    public static SQLiteDatabase db;
    // Set by a refresh download; the first stored row records it as pass3year_currency.
    static String storing;
    static SharedPreferences prefs;

    public static Cursor queryAllRates() {
        try {
            return db.query("table_chart", new String[]{"num", "date", "rate1"},
                    null, null, null, null, "num ASC");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null db, reaches the caller as a null cursor rather than an
            // exception.
            return null;
        }
    }

    /** Updates the placeholder row num; rows are never inserted here. */
    public static void saveRate(int num, String date, double rate) {
        // downloadRates sets prefs just before storing, so by the time a refresh has set storing,
        // prefs already holds the default preferences.
        if (storing != null) {
            prefs.edit().putString("pass3year_currency", storing).apply();
            storing = null;
        }
        ContentValues cv = new ContentValues();
        cv.put("date", date);
        cv.put("rate1", rate);
        try {
            // This only updates. If no row has this num, nothing changes, so the placeholder rows
            // must already exist.
            db.update("table_chart", cv, "num = ?", new String[]{Integer.toString(num)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Mode 1 reads web_server1, mode 2 web_server2; refresh also stores the series. */
    public static void downloadRates(FragmentActivity activity, String code, int mode, boolean refresh) {
        if (refresh) {
            prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            storing = code;
        }
        // web_server2 is passed before web_server1. The handler gets the same mode, code and
        // refresh flag, so it can tell which download finished on the main thread.
        new Thread(new RateDownloadTask(code, mode, activity.getString(R.string.web_server2),
                activity.getString(R.string.web_server1), refresh,
                new DownloadResultHandler(Looper.getMainLooper(), mode, activity, code, refresh))).start();
    }
}
