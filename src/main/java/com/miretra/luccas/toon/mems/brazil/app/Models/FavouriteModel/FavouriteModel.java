/*
 * Immutable holder for one favourites row, built from the four column values and read only through
 * its getters. getVideoID returns the videoId column and getPublishDate returns the publishedAt
 * column, so the names differ from the column names.
 */
package com.miretra.luccas.toon.mems.brazil.app.Models.FavouriteModel;

/**
 * One row of the favourites database.
 */
public class FavouriteModel {

    private final String videoId;
    private final String videoTitle;
    private final String videoUrl;
    private final String publishDate;

    public FavouriteModel(String videoId, String videoTitle, String videoUrl, String publishDate) {
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.videoUrl = videoUrl;
        this.publishDate = publishDate;
    }

    public String getVideoID() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPublishDate() {
        return publishDate;
    }
}
