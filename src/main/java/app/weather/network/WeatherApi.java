package app.weather.network;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.FindCityApiResponse;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.WeatherApiResponse;

import z.s.d;
import z.s.p_2;

/**
 * Paths are relative to the base URL set in WeatherApiClient. APPID carries the caller's API key.
 */
public interface WeatherApi
{
    @d("data/2.5/weather?")
    z.b<WeatherApiResponse> getCurrentWeather(@p_2("lat") String lat, @p_2("lon") String lon, @p_2("APPID") String appId);

    @d("data/2.5/find?")
    z.b<FindCityApiResponse> findCities(@p_2("q") String query, @p_2("lang") String lang, @p_2("APPID") String appId);
}
