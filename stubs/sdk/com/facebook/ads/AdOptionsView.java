/*
 * Stand-in for the Facebook Audience Network SDK (an ad service that no registry here serves):
 * only the members that the app calls, so that its own ad code runs. It shows no real ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The ad's options link: the plain letter "i". */
public class AdOptionsView extends TextView {

    /**
     * Both ad arguments are ignored; the SDK's view uses them.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        setText("i");
    }
}
