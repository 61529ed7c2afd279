/*
 * Stand-in for the YouTube Android Player API (it plays through the YouTube app; no registry here
 * serves it): only the members that the app calls. It plays nothing.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the loaded video id as a word in place of the picture. A tap stands for the player's
 * fullscreen button: it toggles fullscreen and tells the fullscreen listener.
 */
public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    private final YouTubePlayer player = new YouTubePlayer() {
        private int timeMillis;

        @Override
        public void loadVideo(String videoId, int timeMillis) {
            this.timeMillis = timeMillis;
            setText(videoId);
        }

        // Returns the start time unchanged, unlike the SDK's player, which reports the playback
        // position.
        @Override
        public int getCurrentTimeMillis() {
            return timeMillis;
        }

        @Override
        public void setOnFullscreenListener(YouTubePlayer.OnFullscreenListener listener) {
            fullscreenListener = listener;
        }
    };
    private YouTubePlayer.OnFullscreenListener fullscreenListener;
    private boolean fullscreen;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setOnClickListener(view -> {
            if (fullscreenListener != null) {
                fullscreen = !fullscreen;
                fullscreenListener.onFullscreen(fullscreen);
            }
        });
    }

    /**
     * Succeeds at once and ignores the key, whereas the SDK's view initializes through the YouTube
     * service later and can fail.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, player, false);
    }
}
