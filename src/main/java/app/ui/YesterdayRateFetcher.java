/*
 * Downloads one rates document on a worker thread and parses it line by line. Every indented
 * quoted line becomes a code and a rate for CurrencyUtils.setRate2. The outcome goes to the
 * handler as the message's what value: the number of rates stored, 0 for a missing file, timeout,
 * refused connection or unknown host, and -1 for anything else, parse errors included. The thread
 * then drains and ends its own looper.
 */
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

import app.currency2.CurrencyUtils;

/**
 * Fetches yesterday's rates (rss2.json line format) on a worker thread and stores each one through
 * CurrencyUtils.setRate2. It sends the handler the count, 0 on a connection failure and -1 on any
 * other exception.
 */
public final class YesterdayRateFetcher implements Runnable {
    /**
     * Selects the source: 2 means url2, and every other value means url1.
     */
    public final int pass;
    public final String url2;
    public final String url1;
    public final ErrorHandler handler;

    public YesterdayRateFetcher(int pass, String url2, String url1, ErrorHandler handler) {
        this.pass = pass;
        this.url2 = url2;
        this.url1 = url1;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Gives this worker thread a looper of its own, so run can end with quitSafely and loop.
        Looper.prepare();
        try {
            // Pass 2 reads url2, any other pass url1.
            URL url = new URL(pass == 2 ? url2 : url1);
            HttpURLConnection huc = (HttpURLConnection) url.openConnection();
            // Only the connect timeout is set here, so a connection that never opens gives up
            // after 10 seconds and reports 0.
            huc.setConnectTimeout(10000);
            BufferedReader br = new BufferedReader(new InputStreamReader(huc.getInputStream()));
            String line;
            int count = 0;
            while ((line = br.readLine()) != null) {
                // Example: `    "EUR": 0.92,` gives code "EUR" and "0.92".
                if (line.contains("    \"")) {
                    line = line.trim();
                    // After trim the line starts at the quote, so characters 1 to 3 are the code
                    // and the rest from index 7 is the value with its comma removed. A value that
                    // is not a number throws here and sends -1, even if some rates were already
                    // stored.
                    CurrencyUtils.setRate2(line.substring(1, 4), Double.parseDouble(line.substring(7).replace(",", "")));
                    count++;
                }
            }
            // A document with no indented quoted lines gives 0 here, the same value a connection
            // failure sends.
            handler.sendEmptyMessage(count);
        } catch (FileNotFoundException | SocketTimeoutException | ConnectException | UnknownHostException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(-1);
        }
        // The handler runs on the main looper: this one runs what is queued and ends the thread.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
