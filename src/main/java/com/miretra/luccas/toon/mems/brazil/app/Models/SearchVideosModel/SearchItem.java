/*
 * Gson holder for an item's "id" and "snippet" keys, both read as nested objects.
 */
package com.miretra.luccas.toon.mems.brazil.app.Models.SearchVideosModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchItem {

    @SerializedName("id")
    @Expose
    private SearchId id;
    @SerializedName("snippet")
    @Expose
    private SearchSnippet snippet;

    /**
     * The getter is named getSearchId while the setter is setId; Gson maps by field name, so
     * neither name affects parsing.
     */
    public SearchId getSearchId() {
        return id;
    }

    public void setId(SearchId id) {
        this.id = id;
    }

    public SearchSnippet getSnippet() {
        return snippet;
    }

    public void setSnippet(SearchSnippet snippet) {
        this.snippet = snippet;
    }

}
