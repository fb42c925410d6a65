/*
 * Downloads currency rates on its own thread, stores each one through CurrencyUtils.setRate1 and
 * reports the outcome to a RateUpdateHandler as the message's what value. Modes 1, 3 and 13 read
 * an RSS feed with a pull parser. Every other mode reads a JSON file line by line and may also
 * write its timestamp into timestamps[0]. A successful run sends the number of stored rates, so an
 * empty feed sends 0; network and XML errors send 0, and any other exception sends -1. Rates
 * stored before a failure stay set.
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

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import app.currency2.CurrencyUtils;

public final class RateFetcher implements Runnable {
    /**
     * Chooses the source URL and the parsing rules: 1, 3 and 13 take the RSS path, 4, 6 and 8 use
     * their own JSON URLs, and any other value uses the url field.
     */
    public final int mode;
    public final String rssUrl;
    public final String xmlUrl;
    public final RateUpdateHandler handler;
    public final String url;
    public final String urlFour;
    public final String urlSix;
    public final String urlEight;
    /**
     * Shared with the caller. Only the JSON path writes element 0, and only when it reads a
     * timestamp line, so an empty array makes that write throw and the run report -1.
     */
    public final long[] timestamps;

    public RateFetcher(int mode, String rssUrl, String xmlUrl, RateUpdateHandler handler, String url, String urlFour, String urlSix, String urlEight, long[] timestamps) {
        this.mode = mode;
        this.rssUrl = rssUrl;
        this.xmlUrl = xmlUrl;
        this.handler = handler;
        this.url = url;
        this.urlFour = urlFour;
        this.urlSix = urlSix;
        this.urlEight = urlEight;
        this.timestamps = timestamps;
    }

    @Override
    public final void run() {

        // prepare() throws if this thread already has a looper, so each RateFetcher needs a new
        // thread. loop() at the end runs its queue until the looper, quit just before, ends it.
        Looper.prepare();

        // URLs that use RSS
        if (mode == 1 || mode == 3 || mode == 13) {
            try {

                // Pick the feed URL
                URL url;
                // Mode 3 reads rssUrl, mode 13 reads a fixed feed address, and mode 1 reads
                // xmlUrl.
                if (mode == 3) {
                    url = new URL(rssUrl);
                } else if (mode == 13) {
                    url = new URL("https://www.fx-exchange.com/usd/rss.xml");
                } else {
                    url = new URL(xmlUrl);
                }

                // Timeout
                HttpURLConnection huc = (HttpURLConnection) url.openConnection();
                // Only the connect timeout is set; reading the stream uses the connection's
                // default read timeout.
                huc.setConnectTimeout(10000);

                XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = parserFactory.newPullParser();
                // A null encoding lets the parser detect the charset from the stream.
                parser.setInput(huc.getInputStream(), null);

                // RSS variables
                int event = parser.getEventType();
                // Text is appended rather than assigned because one element's content can arrive
                // as several TEXT events.
                String titleText = "";
                String descriptionText = "";
                // inItem marks being inside an item, so channel-level title and description text
                // is ignored.
                boolean gotTitle = false;
                boolean gotRate = false;
                boolean inItem = false;
                // Counts the stored rates; this count becomes the result sent to the handler.
                int gotCount = 0;

                // The current event is handled before the END_DOCUMENT check, and next() is only
                // called after that, so the first event from getEventType() is not skipped.
                while (true) {
                    switch (event) {
                        case XmlPullParser.START_TAG:
                            String start = parser.getName();

                            // Start to harvest item
                            if (start.compareTo("item") == 0) {
                                inItem = true;
                            }

                            // Start to harvest title
                            else if (start.compareTo("title") == 0) {
                                // Clearing the text on each start tag keeps one item's text from
                                // joining the next item's.
                                titleText = "";
                                gotTitle = true;
                            }

                            // Start to harvest rate (description)
                            else if (start.compareTo("description") == 0) {
                                descriptionText = "";
                                gotRate = true;
                            }
                            break;
                        case XmlPullParser.TEXT:

                            // Get title text
                            if (inItem && gotTitle) {
                                titleText = titleText + parser.getText();
                            }

                            // Get rate text
                            if (inItem && gotRate) {
                                descriptionText = descriptionText + parser.getText();
                            }
                            break;

                        case XmlPullParser.END_TAG:
                            String end = parser.getName();

                            // Finished harvesting item
                            if (end.compareTo("item") == 0) {
                                inItem = false;
                            }

                            // Finished harvesting title
                            else if (mode == 1 && end.compareTo("title") == 0) {

                                // Store currency code
                                titleText = titleText.replace("/USD", "");
                                gotTitle = false;
                            }

                            // Store rate
                            else if (mode == 1 && end.compareTo("description") == 0) {
                                // An empty description stores nothing and leaves gotRate set.
                                if (descriptionText.length() > 0) {

                                    // Replace text to improve number parsing
                                    descriptionText = descriptionText.replace("1 United States Dollar = ", "");
                                    descriptionText = descriptionText.replace(",", "");
                                    String[] parts = descriptionText.split(" ");

                                    // A non-numeric value throws NumberFormatException, which only
                                    // the final catch handles, so the run reports -1.
                                    CurrencyUtils.setRate1(titleText, Double.parseDouble(parts[0]));
                                    gotCount++;
                                    gotRate = false;
                                }
                            }

                            // Finished harvesting title
                            else if ((mode == 3 || mode == 13) && end.compareTo("title") == 0) {

                                // Store currency code
                                if (titleText.length() > 0) titleText = titleText.substring(titleText.length() - 4, titleText.length() - 1);
                                gotTitle = false;
                            }

                            // Store rate
                            else if ((mode == 3 || mode == 13) && end.compareTo("description") == 0) {
                                if (descriptionText.length() > 0) {

                                    // Replace text to improve number parsing
                                    descriptionText = descriptionText.replace("1 US Dollar = ", "");
                                    String[] parts = descriptionText.split(" ");

                                    CurrencyUtils.setRate1(titleText, Double.parseDouble(parts[0]));
                                    gotCount++;
                                    gotRate = false;
                                }
                            }
                            break;
                    }

                    // End of document
                    if (event == XmlPullParser.END_DOCUMENT) {
                        break;
                    }

                    // Get new event
                    event = parser.next();
                }

                // Notify the handler ( gotCount )
                handler.sendEmptyMessage(gotCount);
            } catch (XmlPullParserException e) {
                // Parse and connection failures send 0, which lets the handler try another source;
                // the final catch sends -1 for anything else.
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            } catch (ConnectException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(-1);
            }

            // URLs that use JSON
        } else {

            try {

                // Pick the JSON URL
                URL jsonURL;
                // Modes 4, 6 and 8 have their own URLs; every other non-RSS mode, such as 2, uses
                // url.
                if (mode == 4) jsonURL = new URL(urlFour);
                else if (mode == 6) jsonURL = new URL(urlSix);
                else if (mode == 8) jsonURL = new URL(urlEight);
                else jsonURL = new URL(url);

                // Read the file line by line
                HttpURLConnection huc = (HttpURLConnection) jsonURL.openConnection();
                huc.setConnectTimeout(10000);
                InputStreamReader isr = new InputStreamReader(huc.getInputStream());
                BufferedReader br = new BufferedReader(isr);

                // Setup variables
                String code = "";
                String rateText = "";
                String line;
                int count = 0;

                // readLine returns null at the end of the stream; the check below skips the null
                // line, and the loop condition then ends the loop.
                do {

                    // Read a line
                    line = br.readLine();
                    if (line != null && line.length() > 0) {

                        // JSON rate lines
                        if ((mode <= 5 && line.contains("    \"")) ||
                            (mode == 8 && line.contains("        \"")) ||
                            (mode == 6 && line.contains("    \"USD"))) {

                            // Process JSON
                            if (mode == 4 || mode == 2 || mode == 8) {
                                // Example: the indented line "EUR": 0.92, has EUR at indexes 1 to
                                // 3 after trimming, and its value "0.92," starts at index 7. These
                                // fixed offsets need a three-letter key, a colon and one space.
                                line = line.trim();
                                String extraString = line.substring(7, line.length());
                                code = line.substring(1, 4);
                                rateText = extraString.substring(0, extraString.length());
                            }

                            // Process JSON keyed with a USD prefix
                            else if (mode == 6) {
                                // Example: the trimmed line "USDEUR": 0.92, gives EUR from indexes
                                // 4 to 6 and " 0.92," from index 9. parseDouble accepts the
                                // leading space because it trims whitespace.
                                line = line.trim();
                                String extraString = line.substring(9, line.length());
                                code = line.substring(4, 7);
                                rateText = extraString.substring(0, extraString.length());
                            }

                            // Add rate
                            rateText = rateText.replace(",", "");
                            CurrencyUtils.setRate1(code, Double.parseDouble(rateText));
                            count++;
                        } else if (line.contains("timestamp")) {
                            // Example: "timestamp": 12345, becomes 12345. A space before the colon
                            // would leave the key text in place, make parseLong throw and report
                            // -1.
                            String valueString = line.replace("\"timestamp\":", "");
                            valueString = valueString.trim();
                            valueString = valueString.replace(",", "");
                            timestamps[0] = Long.parseLong(valueString);
                        }
                    }

                    // Repeat this loop until all lines have been read...
                } while (line != null);

                // Notify the handler ( Success )
                handler.sendEmptyMessage(count);
            } catch (FileNotFoundException e) {
                // Same split as the RSS path: expected network failures send 0, and anything else
                // sends -1.
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            } catch (ConnectException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(0);
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(-1);
            }
        }

        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
