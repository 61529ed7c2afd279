/*
 * Gson holder mapping the "default", "medium" and "high" keys to one object per size; a key
 * missing from the JSON leaves its field null.
 */
package com.miretra.luccas.toon.mems.brazil.app.Models.SearchVideosModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchThumbnails {

    @SerializedName("default")
    @Expose
    private SearchDefault _default;
    @SerializedName("medium")
    @Expose
    private SearchMedium medium;
    @SerializedName("high")
    @Expose
    private SearchHigh high;

    public SearchDefault getDefault() {
        return _default;
    }

    public void setDefault(SearchDefault _default) {
        this._default = _default;
    }

    public SearchMedium getMedium() {
        return medium;
    }

    public void setMedium(SearchMedium medium) {
        this.medium = medium;
    }

    public SearchHigh getHigh() {
        return high;
    }

    public void setHigh(SearchHigh high) {
        this.high = high;
    }

}
