/*
 * Gson maps the JSON "totalResults" count into this holder.
 */
package com.miretra.luccas.toon.mems.brazil.app.Models.PlaylistModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageInfo {

    /**
     * Boxed Integer: an absent key gives null instead of 0, and unboxing that null throws
     * NullPointerException.
     */
    @SerializedName("totalResults")
    @Expose
    private Integer totalResults;

    public Integer getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(Integer totalResults) {
        this.totalResults = totalResults;
    }

}
