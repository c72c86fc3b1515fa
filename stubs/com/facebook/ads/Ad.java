// Stand-in for Facebook's Audience Network SDK (the served build fails the JVM's verifier): an ad.
package com.facebook.ads;

/**
 * Empty here, unlike the SDK's Ad, which declares loadAd and destroy.
 */
public interface Ad {
}
