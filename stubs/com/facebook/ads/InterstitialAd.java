// Stand-in for Facebook's Audience Network SDK: a full-screen ad. Nothing loads one here.
package com.facebook.ads;

public class InterstitialAd implements Ad {
    /**
     * Does nothing here; the SDK's show displays a loaded ad.
     */
    public void show() {
    }

    public void destroy() {
    }
}
