package app.ui;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import app.database.RateDatabase;

/**
 * Downloads three years of USD-based rates for one currency on a worker thread and reports the
 * result to resultHandler.
 */
public final class RateDownloadTask implements Runnable {

    public final String currencyCode;
    public final int sourceMode;
    public final String server2Url;
    public final String server1Url;
    public final boolean storeRates;
    public final DownloadResultHandler resultHandler;

    public RateDownloadTask(String currencyCode, int sourceMode, String server2Url, String server1Url,
                            boolean refresh, DownloadResultHandler handler) {
        this.currencyCode = currencyCode;
        this.sourceMode = sourceMode;
        this.server2Url = server2Url;
        this.server1Url = server1Url;
        storeRates = refresh;
        resultHandler = handler;
    }

    @Override public void run() {
        boolean refresh = storeRates;
        DownloadResultHandler handler = resultHandler;

        InputStreamReader inputStream;
        // Looper.prepare throws if the thread already has a looper, so each run needs a fresh
        // thread.
        Looper.prepare();
        int i; String date; String rateText; String fileName; String line;
        try {
            fileName = currencyCode; // USD, JPY, etc
            // The file is "USD" + code + "_y3.json", e.g. JPY gives "USDJPY_y3.json". USD loads
            // USDEUR and VED loads USDVES.
            if (fileName.equals("USD")) {
                fileName = "USDEUR_y3.json";
            } else if (fileName.equals("VED")) {
                fileName = "USDVES_y3.json";
            } else {
                fileName = "USD" + fileName + "_y3.json";
            }
            HttpURLConnection conn;
            // sourceMode 2 uses server2Url; any other value uses server1Url.
            if (sourceMode != 2) {
                conn = (HttpURLConnection) (new URL(((server1Url) + fileName))).openConnection();
            } else {
                conn = (HttpURLConnection) (new URL(((server2Url) + fileName))).openConnection();
            }
            conn.setConnectTimeout(10000);
            inputStream = new InputStreamReader(conn.getInputStream());
            BufferedReader in = new BufferedReader(inputStream);
            // Scans at most 11 lines for "rates" after the first character. If it is never found,
            // the task returns without messaging the handler. If the stream ends first, readLine
            // gives null and the failure is reported as -1.
            for (i = 0; i <= 10; i++) {
                if (in.readLine().indexOf("rates") > 0) { break; }
                if (i == 10) { return; } // exit when no such text
            }
            app.currency3.CurrencyRates.initRateArrays(refresh);
            i = 0;
            // Reads at most 1095 lines. Lines of 13 characters or fewer are skipped but still
            // advance p, so p is the line position, not the count. The key is characters 1..10.
            // The value starts at 13 and has commas stripped, so " 1,234.5" becomes 1234.5.
            for (int p = 0; p < 1095; p++) {
                line = in.readLine();
                if (line != null && line.length() > 13) {
                    date = line.substring(1, 11);
                    rateText = line.substring(13, line.length()).trim().replace(",", "");
                    if (refresh) {
                        RateDatabase.saveRate(p, date, Double.parseDouble(rateText));
                        app.currency3.CurrencyRates.storeRate(p, date, Double.parseDouble(rateText));
                    } else {
                        app.currency3.CurrencyRates.addRateEntry(Double.parseDouble(rateText), p);
                    }
                    i++; // reading line is succeeded
                }
            }
            // Counts only parsed lines; 0 means nothing was read, which the handler treats as a
            // failure.
            handler.sendEmptyMessage(i); // number of rates read
        } catch (FileNotFoundException e) { // no such connection data
            // All connection failures send 0, so a mode 1 handler retries with the other source.
            e.printStackTrace(); handler.sendEmptyMessage(0);
        } catch (SocketTimeoutException e) { // Connection Timeout Exception
            e.printStackTrace(); handler.sendEmptyMessage(0);
        } catch (ConnectException e) {
            e.printStackTrace(); handler.sendEmptyMessage(0);
        } catch (UnknownHostException e) { // invalid address exception
            e.printStackTrace(); handler.sendEmptyMessage(0);
        } catch (Exception e) { e.printStackTrace();
            handler.sendEmptyMessage(-1);
        }
        // The handler runs on the main looper: this one runs what is queued and ends the thread.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
