/*
 * The top of the Gson tree for a playlistItems answer: each HomeItem in items carries a
 * HomeSnippet, which in turn holds the title, the thumbnails and the HomeResourceId with the video
 * id.
 */
package com.miretra.luccas.toon.mems.brazil.app.Models.HomeVideosModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a playlistItems answer: one page of items, the page info and the token of the
 * next page, which is null on the last page.
 */
public class HomeVideosModel {

    /**
     * The token is the only link between pages; a caller reads it after each page to decide
     * whether it needs another request.
     */
    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;
    @SerializedName("pageInfo")
    @Expose
    private HomePageInfo pageInfo;
    @SerializedName("items")
    @Expose
    private List<HomeItem> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public HomePageInfo getPageInfo() {
        return pageInfo;
    }

    public List<HomeItem> getItems() {
        return items;
    }

}
