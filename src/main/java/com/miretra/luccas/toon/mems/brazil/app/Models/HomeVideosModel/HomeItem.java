/*
 * Gson fills snippet from an item's JSON "snippet" key; the field stays null when that key is
 * absent.
 */
package com.miretra.luccas.toon.mems.brazil.app.Models.HomeVideosModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeItem {

    @SerializedName("snippet")
    @Expose
    private HomeSnippet snippet;

    public HomeSnippet getSnippet() {
        return snippet;
    }

    public void setSnippet(HomeSnippet snippet) {
        this.snippet = snippet;
    }

}
