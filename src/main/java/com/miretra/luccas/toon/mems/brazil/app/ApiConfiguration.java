/*
 * Holds the YouTube Data API key as one constant and hands it out through the static
 * getyTubeApiKey.
 */
package com.miretra.luccas.toon.mems.brazil.app;

/**
 * The YouTube Data API key that every request carries. Put your own key here.
 */
public class ApiConfiguration {

    private static final String YOUTUBE_API_KEY = "YOUR_API_KEY";

    public static String getyTubeApiKey() {
        return YOUTUBE_API_KEY;
    }
}
