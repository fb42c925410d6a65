// Stand-in for the Google Mobile Ads banner size: width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /**
     * Always 50 dp here; the SDK sizes smart banners by screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);
    private final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }

    public int getHeightInPixels(Context context) {
        return (int) (height * context.getResources().getDisplayMetrics().density);
    }
}
