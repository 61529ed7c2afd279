/*
 * Gson maps the JSON "totalResults" count into this holder.
 */
package com.miretra.luccas.toon.mems.brazil.app.Models.HomeVideosModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomePageInfo {

    /**
     * A boxed Integer, so a missing key reads back as null rather than 0, and auto-unboxing it
     * then throws.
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
