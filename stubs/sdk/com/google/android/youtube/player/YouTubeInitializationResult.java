/*
 * Stand-in for the YouTube Android Player API (it plays through the YouTube app; no registry here
 * serves it): only the members that the app calls. It plays nothing.
 */
package com.google.android.youtube.player;

/**
 * Has no values, unlike the SDK's enum.
 */
public enum YouTubeInitializationResult {
}
