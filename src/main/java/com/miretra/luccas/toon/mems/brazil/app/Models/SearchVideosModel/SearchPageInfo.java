/*
 * Gson maps the JSON "totalResults" count into this holder.
 */
package com.miretra.luccas.toon.mems.brazil.app.Models.SearchVideosModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchPageInfo {

    /**
     * Kept as Integer so an absent key is null, not 0; callers that unbox it must handle that null
     * first.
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
