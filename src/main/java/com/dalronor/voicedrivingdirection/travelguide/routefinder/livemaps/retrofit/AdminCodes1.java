/*
 * Holds the single value Gson reads from the "ISO3166_2" JSON key inside a GeoName's adminCodes1
 * object, with plain get and set access.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdminCodes1 {

    @SerializedName("ISO3166_2")
    @Expose
    public String isO31662;

    public final String isO31662() {
        return this.isO31662;
    }

    public final void setO31662(String value) {
        this.isO31662 = value;
    }
}
