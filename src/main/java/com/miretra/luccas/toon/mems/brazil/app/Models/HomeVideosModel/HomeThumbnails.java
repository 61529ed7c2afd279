/*
 * Gson holder mapping the "default", "medium" and "high" keys to one object per thumbnail size;
 * any absent key leaves its field null.
 */
package com.miretra.luccas.toon.mems.brazil.app.Models.HomeVideosModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeThumbnails {

    @SerializedName("default")
    @Expose
    private HomeDefault _default;
    @SerializedName("medium")
    @Expose
    private HomeMedium medium;
    @SerializedName("high")
    @Expose
    private HomeHigh high;

    public HomeDefault getDefault() {
        return _default;
    }

    public void setDefault(HomeDefault _default) {
        this._default = _default;
    }

    public HomeMedium getMedium() {
        return medium;
    }

    public void setMedium(HomeMedium medium) {
        this.medium = medium;
    }

    public HomeHigh getHigh() {
        return high;
    }

    public void setHigh(HomeHigh high) {
        this.high = high;
    }

}
