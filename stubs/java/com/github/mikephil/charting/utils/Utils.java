// Stand-in for the chart library's utilities (obfuscated name): dp to px.
package m;

import android.content.res.Resources;

public final class i_2 {
    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
