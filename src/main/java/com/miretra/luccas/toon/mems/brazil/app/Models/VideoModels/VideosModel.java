/*
 * Shares HomePageInfo with the Home model, so both answers parse the same page info while each
 * keeps its own item type.
 */
package com.miretra.luccas.toon.mems.brazil.app.Models.VideoModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.miretra.luccas.toon.mems.brazil.app.Models.HomeVideosModel.HomePageInfo;

import java.util.List;

/**
 * Gson model of a playlistItems answer for one playlist: the same answer as Home reads, with its
 * items parsed as Item.
 */
public class VideosModel {

    /**
     * A caller sends this token back to get the next page of the same playlist, and stops once
     * Gson leaves it null.
     */
    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;
    @SerializedName("pageInfo")
    @Expose
    private HomePageInfo pageInfo;
    @SerializedName("items")
    @Expose
    private List<Item> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public HomePageInfo getPageInfo() {
        return pageInfo;
    }

    public List<Item> getItems() {
        return items;
    }

}
