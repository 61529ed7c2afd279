/*
 * Stand-in for the Facebook Audience Network SDK (an ad service that no registry here serves):
 * only the members that the app calls, so that its own ad code runs. It shows no real ads.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
