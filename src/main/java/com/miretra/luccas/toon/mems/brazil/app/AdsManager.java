/*
 * Builds interstitial ads from the interstitial_unit_id string resource and shows them once they
 * are ready. loadInterstitial starts the load and returns at once, so the caller keeps the
 * returned ad and later passes it to showInterstitial, which does nothing until the load has
 * finished.
 */
package com.miretra.luccas.toon.mems.brazil.app;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * Loads the interstitial ad that PlayingCurrent shows when the user leaves it.
 */
public class AdsManager {

    private final Context context;

    public AdsManager(Context context) {
        this.context = context;
    }

    public InterstitialAd loadInterstitial() {
        InterstitialAd interstitialAd = new InterstitialAd(context, context.getString(R.string.interstitial_unit_id));
        // The load runs asynchronously, so the returned ad is not loaded yet; this is why
        // showInterstitial checks isAdLoaded.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().build());
        return interstitialAd;
    }

    /**
     * Shows the ad only once it has loaded; otherwise nothing is shown.
     */
    public void showInterstitial(InterstitialAd interstitialAd) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
