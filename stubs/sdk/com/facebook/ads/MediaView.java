/*
 * Stand-in for the Facebook Audience Network SDK (an ad service that no registry here serves):
 * only the members that the app calls, so that its own ad code runs. It shows no real ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** A plain grey box where the ad's picture would be. */
public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }
}
