// Stand-in for Google Mobile Ads (AdMob): the ad sizes, heights in dp.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(250);

    public final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
