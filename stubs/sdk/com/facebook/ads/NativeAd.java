/*
 * Stand-in for the Facebook Audience Network SDK (an ad service that no registry here serves):
 * only the members that the app calls, so that its own ad code runs. It shows no real ads.
 */
package com.facebook.ads;

import android.view.View;

import java.util.List;

/** A native ad whose texts are plain words that say it is an ad. */
public class NativeAd implements Ad {

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdBodyText() {
        return "This is an ad.";
    }

    public String getAdSocialContext() {
        return "Ad";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    /**
     * Does nothing, so the ad's views get no clicks or impressions, unlike the SDK, which wires
     * them up.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIcon, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    public void destroy() {
    }
}
