/*
 * A Retrofit interface with one call, which sends q, maxRows and username as query parameters and
 * yields a GeoNameList.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GeoNameService {
    @GET("searchJSON?")
    Call<GeoNameList> getGeoNamesJSON(@Query("q") String query, @Query("maxRows") String maxRows, @Query("username") String username);
}
