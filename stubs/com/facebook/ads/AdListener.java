// Stand-in for Facebook's Audience Network SDK: hears how a load ended.
package com.facebook.ads;

/**
 * The SDK's listener also has onAdClicked and onLoggingImpression.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
