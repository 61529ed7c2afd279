/*
 * Gson holder mapping the "default", "medium" and "high" keys to one object each; medium uses the
 * MediumThumbnail type rather than a pl-prefixed one.
 */
package com.miretra.luccas.toon.mems.brazil.app.Models.PlaylistModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class plThumbnails {

    @SerializedName("default")
    @Expose
    private plDefault _default;
    @SerializedName("medium")
    @Expose
    private MediumThumbnail medium;
    @SerializedName("high")
    @Expose
    private plHigh high;

    public plDefault getDefault() {
        return _default;
    }

    public void setDefault(plDefault _default) {
        this._default = _default;
    }

    public MediumThumbnail getMedium() {
        return medium;
    }

    public void setMedium(MediumThumbnail medium) {
        this.medium = medium;
    }

    public plHigh getHigh() {
        return high;
    }

    public void setHigh(plHigh high) {
        this.high = high;
    }

}
