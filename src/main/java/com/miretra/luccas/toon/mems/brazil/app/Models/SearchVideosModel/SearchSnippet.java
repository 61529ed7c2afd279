/*
 * Gson model of a search result's snippet with its publish time, title and SearchThumbnails.
 * Unlike HomeSnippet it has no resourceId, so the video id is read from SearchId instead.
 */
package com.miretra.luccas.toon.mems.brazil.app.Models.SearchVideosModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchSnippet {

    @SerializedName("publishedAt")
    @Expose
    private String publishedAt;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumbnails")
    @Expose
    private SearchThumbnails thumbnails;

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public SearchThumbnails getThumbnails() {
        return thumbnails;
    }

}
