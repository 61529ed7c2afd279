/*
 * Stand-in for the YouTube Android Player API (it plays through the YouTube app; no registry here
 * serves it): only the members that the app calls. It plays nothing.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    void loadVideo(String videoId, int timeMillis);

    int getCurrentTimeMillis();

    void setOnFullscreenListener(OnFullscreenListener listener);
}
