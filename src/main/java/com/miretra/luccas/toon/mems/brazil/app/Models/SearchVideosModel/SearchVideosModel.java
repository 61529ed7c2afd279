/*
 * The top of the Gson tree for a search answer; this model has no nextPageToken field, so a search
 * is read as one page.
 */
package com.miretra.luccas.toon.mems.brazil.app.Models.SearchVideosModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a search answer. Only the items are read.
 */
public class SearchVideosModel {

    @SerializedName("items")
    @Expose
    private List<SearchItem> items;

    public List<SearchItem> getItems() {
        return items;
    }

}
