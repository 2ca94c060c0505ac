/*
 * Declares two Retrofit GET endpoints relative to the client's base URL. One gets current weather
 * by latitude and longitude, the other searches cities by query text and language, and each sends
 * the APPID key as a query parameter.
 */
package app.weather.network;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.FindCityApiResponse;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.WeatherApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherApi
{
    @GET("data/2.5/weather?")
    Call<WeatherApiResponse> getCurrentWeather(@Query("lat") String lat, @Query("lon") String lon, @Query("APPID") String appId);

    @GET("data/2.5/find?")
    Call<FindCityApiResponse> findCities(@Query("q") String query, @Query("lang") String lang, @Query("APPID") String appId);
}
