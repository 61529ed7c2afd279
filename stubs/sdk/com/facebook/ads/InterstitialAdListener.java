/*
 * Stand-in for the Facebook Audience Network SDK (an ad service that no registry here serves):
 * only the members that the app calls, so that its own ad code runs. It shows no real ads.
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
