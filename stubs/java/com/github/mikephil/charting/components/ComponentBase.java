// Stand-in for the chart library's component base of axes, legend and description.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class ComponentBase {
    public boolean enabled;
    public int textColor;
    public float textSize;

    /** Text size in dp. */
    public void setTextSize(float size) {
        // Unclamped; MPAndroidChart clamps to 6–24 dp.
        textSize = Utils.convertDpToPixel(size);
    }
}
