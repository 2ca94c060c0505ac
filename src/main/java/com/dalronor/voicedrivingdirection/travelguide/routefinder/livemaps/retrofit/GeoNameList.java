/*
 * Wraps a search reply. Gson fills geoNames from the "geonames" array, turning each element into a
 * GeoName, and reads totalResultsCount from its own key.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GeoNameList {

    @SerializedName("geonames")
    @Expose
    public ArrayList<GeoName> geoNames;
    /**
     * The count comes straight from the JSON, is not computed from geoNames.size(), and is null
     * when the key is missing.
     */
    @SerializedName("totalResultsCount")
    @Expose
    public Integer totalResultsCount;

    public final ArrayList<GeoName> getGeoNames() {
        return this.geoNames;
    }

    public final Integer getTotalResultsCount() {
        return this.totalResultsCount;
    }

    public final void setGeoNames(ArrayList<GeoName> value) {
        this.geoNames = value;
    }

    public final void setTotalResultsCount(Integer value) {
        this.totalResultsCount = value;
    }


}
