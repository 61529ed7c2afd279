/*
 * Stand-in for the Facebook Audience Network SDK (an ad service that no registry here serves):
 * only the members that the app calls, so that its own ad code runs. It shows no real ads.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Makes the number of native ads asked for and hands them out in turn. */
public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private final int adsRequested;
    private final List<NativeAd> ads = new ArrayList<>();
    private int next;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int adsRequested) {
        this.adsRequested = adsRequested;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Makes the ads and calls onAdsLoaded before returning, never onAdError, whereas the SDK
     * fetches ads over the network and reports later.
     */
    public void loadAds() {
        ads.clear();
        next = 0;
        for (int i = 0; i < adsRequested; i++) {
            ads.add(new NativeAd());
        }
        if (listener != null) {
            listener.onAdsLoaded();
        }
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    public NativeAd nextNativeAd() {
        return ads.isEmpty() ? null : ads.get(next++ % ads.size());
    }
}
