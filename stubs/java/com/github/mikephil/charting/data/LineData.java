// Stand-in for the chart library's line data (obfuscated name): the data sets a chart shows.
package f;

import java.util.List;

public class a_2 {
    public final List<b> sets;

    public a_2(List<b> sets) {
        this.sets = sets;
    }
}
