/*
 * Turns a chart x value into a date label for this formatter's series, read from
 * app.currency3.CurrencyRates.labels. The stored yyyy-MM-dd date is formatted in the locale's
 * short style, with dots turned into slashes. Only the first label keeps its year; later labels
 * drop the year and zero padding to stay short.
 */
package app.ui;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Formats Date label
 */
public final class DateAxisFormatter extends ValueFormatter {

    public final ArrayList entries;
    public final int seriesIndex;

    public DateAxisFormatter(ArrayList entries, int seriesIndex) {
        this.entries = entries;
        this.seriesIndex = seriesIndex;
    }

    @Override
    public final String formatDate(float value) {
        // Values at or past the entry count give an empty label. The float is then truncated, so
        // 2.7 reads index 2.
        if (value >= this.entries.size()) {
            return "";
        }
        int i = (int) value;
        String isoDate = app.currency3.CurrencyRates.labels[this.seriesIndex][i];
        // Returned unchanged when the stored date is null.
        String label = "00/00";
        if (isoDate != null) {
            String localized;
            try {
                localized = DateFormat.getDateInstance(DateFormat.SHORT).format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(isoDate));
            } catch (ParseException e) {
                e.printStackTrace();
                // A parse failure falls back to this fixed string, which still goes through the
                // year stripping below.
                localized = "2020/00/00";
            }
            if (Locale.getDefault().toString().equals("ko_KR")) {
                localized = "20" + localized;
            }
            String slashed = localized.replace(".", "/");
            if (i == 0) {
                label = slashed;
            } else {
                String shortYear = isoDate.substring(2, 4);
                String year = isoDate.substring(0, 4);
                // Keep the full date when no year part can be stripped
                label = slashed;
                // Tries a trailing four-digit year, then a leading one, then trailing and leading
                // two-digit years. For example, 2021-03-05 shown as 03/05/2021 becomes 03/05, and
                // the line below turns it into 3/5.
                if (slashed.endsWith("/" + year)) {
                    label = slashed.substring(0, slashed.length() - 5);
                } else if (slashed.startsWith(year + "/")) {
                    label = slashed.substring(5);
                } else if (slashed.endsWith("/" + shortYear)) {
                    label = slashed.substring(0, slashed.length() - 3);
                } else if (slashed.startsWith(shortYear + "/")) {
                    label = slashed.substring(3);
                }
                label = (label.startsWith("0") ? label.substring(1) : label).replace("/0", "/");
            }
        }
        return label;
    }
}
