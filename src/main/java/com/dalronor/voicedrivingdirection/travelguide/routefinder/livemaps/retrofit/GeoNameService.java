package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit;

import z.b;
import z.s.d;
import z.s.p_2;

public interface GeoNameService {
    /**
     * maxRows is passed as a String, so callers format the number themselves.
     */
    @d("searchJSON?")
    b<GeoNameList> getGeoNamesJSON(@p_2("q") String query, @p_2("maxRows") String maxRows, @p_2("username") String username);
}
