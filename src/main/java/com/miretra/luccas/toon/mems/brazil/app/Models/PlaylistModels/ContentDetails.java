/*
 * Gson model of a playlist's contentDetails, read only for itemCount; using Integer rather than
 * int keeps a missing count as null.
 */
package com.miretra.luccas.toon.mems.brazil.app.Models.PlaylistModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentDetails {

    /**
     * The number of videos in the playlist.
     */
    @SerializedName("itemCount")
    @Expose
    private Integer itemCount;

    public Integer getItemCount() {
        return itemCount;
    }

}
