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

    public final ArrayList dates;
    public final int seriesIndex;

    public DateAxisFormatter(ArrayList dates, int seriesIndex) {
        this.dates = dates;
        this.seriesIndex = seriesIndex;
    }

    @Override
    public final String formatDate(float f) {
        // Positions past the data get no label.
        if (f >= this.dates.size()) {
            return "";
        }
        // Fractional axis values are truncated to the point index.
        int i = (int) f;
        String str = app.currency3.CurrencyRates.labels[this.seriesIndex][i];
        // Shown when the series has no label for this point.
        String label = "00/00";
        if (str != null) {
            String format;
            try {
                format = DateFormat.getDateInstance(3).format(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(str));
            } catch (ParseException e) {
                e.printStackTrace();
                // A date that cannot be parsed falls back to this placeholder.
                format = "2020/00/00";
            }
            if (Locale.getDefault().toString().equals("ko_KR")) {
                format = "20" + format;
            }
            String replace = format.replace(".", "/");
            // The first point keeps its year; later points drop it.
            if (i == 0) {
                label = replace;
            } else {
                String shortYear = str.substring(2, 4);
                String year = str.substring(0, 4);
                // Keep the full date when no year part can be stripped
                label = replace;
                // The four-digit year is stripped before the two-digit one, at either end. For
                // example "03/05/2021" becomes "03/05", then "3/5" once leading zeros are removed.
                if (replace.endsWith("/" + year)) {
                    label = replace.substring(0, replace.length() - 5);
                } else if (replace.startsWith(year + "/")) {
                    label = replace.substring(5);
                } else if (replace.endsWith("/" + shortYear)) {
                    label = replace.substring(0, replace.length() - 3);
                } else if (replace.startsWith(shortYear + "/")) {
                    label = replace.substring(3);
                }
                label = (label.startsWith("0") ? label.substring(1) : label).replace("/0", "/");
            }
        }
        return label;
    }
}
