/*
 * Gson holder for an item's "id", "snippet" and "contentDetails" keys; Gson writes the fields
 * directly, so the setters matter only for code that builds items by hand.
 */
package com.miretra.luccas.toon.mems.brazil.app.Models.PlaylistModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class plItem {

    /**
     * The id string exactly as the JSON gives it; null when the key is missing.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("snippet")
    @Expose
    private plSnippet snippet;

    @SerializedName("contentDetails")
    @Expose
    private ContentDetails contentDetails;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public plSnippet getSnippet() {
        return snippet;
    }

    public void setSnippet(plSnippet snippet) {
        this.snippet = snippet;
    }

    public ContentDetails getContentDetails() {
        return contentDetails;
    }

    public void setContentDetails(ContentDetails contentDetails) {
        this.contentDetails = contentDetails;
    }
}
