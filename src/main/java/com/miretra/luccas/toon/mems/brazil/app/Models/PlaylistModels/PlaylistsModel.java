/*
 * The top of the Gson tree for a playlists answer, where each plItem is one playlist.
 */
package com.miretra.luccas.toon.mems.brazil.app.Models.PlaylistModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a playlists answer: one page of playlists, the page info and the token of the
 * next page, which is null on the last page.
 */
public class PlaylistsModel {

    /**
     * A caller reads this after each page to decide whether it needs another request, and sends it
     * back to get that next page.
     */
    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;
    @SerializedName("pageInfo")
    @Expose
    private PageInfo pageInfo;
    @SerializedName("items")
    @Expose
    private List<plItem> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<plItem> getItems() {
        return items;
    }

}
