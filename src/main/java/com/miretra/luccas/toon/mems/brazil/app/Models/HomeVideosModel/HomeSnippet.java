/*
 * Gson model of a playlist item's snippet: its publish time, title, thumbnails and resourceId, and
 * Gson leaves each of them null when the JSON omits it. publishedAt is kept as the raw string the
 * API sends and is never parsed into a date, which is also how the player and the favourites show
 * and store it.
 */
package com.miretra.luccas.toon.mems.brazil.app.Models.HomeVideosModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeSnippet {

    @SerializedName("publishedAt")
    @Expose
    private String publishedAt;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumbnails")
    @Expose
    private HomeThumbnails thumbnails;
    /**
     * The video that this playlist item stands for.
     */
    @SerializedName("resourceId")
    @Expose
    private HomeResourceId resourceId;

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public HomeThumbnails getThumbnails() {
        return thumbnails;
    }

    public HomeResourceId getResourceId() {
        return resourceId;
    }

}
