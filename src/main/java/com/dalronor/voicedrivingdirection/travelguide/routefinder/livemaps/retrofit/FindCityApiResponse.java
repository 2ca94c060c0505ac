/*
 * Models a JSON reply that carries a result list. Gson fills cod, count, message and list from the
 * top-level keys, and turns each list element into a List2 with its own Clouds, Coord, Main, Sys,
 * Weather list and Wind. Every field has a boxed or reference type, so a key missing from the JSON
 * leaves null rather than zero, and callers must check before unboxing. The nested classes belong
 * to this class only: WeatherApiResponse and WeatherByID declare their own same-named types, so
 * values cannot be passed between them. Getters return the stored objects themselves, so changing
 * a returned list changes this response.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FindCityApiResponse {

    /**
     * cod is a String here, while WeatherApiResponse reads its "cod" as an Integer, so any check
     * against a numeric code must compare strings, not ints.
     */
    @SerializedName("cod")
    @Expose
    public String cod;
    /**
     * count is read from its own key and is never computed from list.size(); nothing here keeps
     * the two equal.
     */
    @SerializedName("count")
    @Expose
    public Integer count;
    /**
     * Gson builds each element as a List2; if the key is absent, the list is null rather than
     * empty.
     */
    @SerializedName("list")
    @Expose
    public List<List2> list;
    @SerializedName("message")
    @Expose
    public String message;

    public final String getCod() {
        return this.cod;
    }

    public final Integer getCount() {
        return this.count;
    }

    /**
     * Returns the field itself, not a copy, so adding or removing entries through it changes this
     * response.
     */
    public final List<List2> getList() {
        return this.list;
    }

    public final String getMessage() {
        return this.message;
    }


    /**
     * One entry of the result list; any nested object stays null when that entry's JSON lacks the
     * key.
     */
    public final class List2 {

        @SerializedName("clouds")
        @Expose
        public Clouds clouds;
        @SerializedName("coord")
        @Expose
        public Coord coord;
        @SerializedName("dt")
        @Expose
        public Integer dt;
        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("main")
        @Expose
        public Main main;
        @SerializedName("name")
        @Expose
        public String name;
        /**
         * rain and snow are typed Object, so Gson picks the Java type from the JSON: by default a
         * JSON object becomes a Map, a number becomes a Double and an absent key stays null, so
         * callers must check the type before casting.
         */
        @SerializedName("rain")
        @Expose
        public Object rain;
        @SerializedName("snow")
        @Expose
        public Object snow;
        @SerializedName("sys")
        @Expose
        public Sys sys;
        /**
         * weather is a list, so one entry can hold several Weather items; code that reads only the
         * first must handle a null or empty list.
         */
        @SerializedName("weather")
        @Expose
        public List<Weather> weather;
        @SerializedName("wind")
        @Expose
        public Wind wind;

        public final Clouds getClouds() {
            return this.clouds;
        }

        public final Coord getCoord() {
            return this.coord;
        }

        public final Integer getDt() {
            return this.dt;
        }

        public final Integer getId() {
            return this.id;
        }

        public final Main getMain() {
            return this.main;
        }

        public final String getName() {
            return this.name;
        }

        public final Object getRain() {
            return this.rain;
        }

        public final Object getSnow() {
            return this.snow;
        }

        public final Sys getSys() {
            return this.sys;
        }

        public final List<Weather> getWeather() {
            return this.weather;
        }

        public final Wind getWind() {
            return this.wind;
        }

        public final void setClouds(Clouds value) {
            this.clouds = value;
        }

        public final void setCoord(Coord value) {
            this.coord = value;
        }

        public final void setDt(Integer value) {
            this.dt = value;
        }

        public final void setId(Integer value) {
            this.id = value;
        }

        public final void setMain(Main value) {
            this.main = value;
        }

        public final void setName(String value) {
            this.name = value;
        }

        public final void setRain(Object value) {
            this.rain = value;
        }

        public final void setSnow(Object value) {
            this.snow = value;
        }

        public final void setSys(Sys value) {
            this.sys = value;
        }

        public final void setWeather(List<Weather> value) {
            this.weather = value;
        }

        public final void setWind(Wind value) {
            this.wind = value;
        }
    }


    /**
     * pressure is a Double here, so a fractional value such as 1012.5 parses, unlike the Integer
     * pressure in the other two response classes.
     */
    public final class Main {

        @SerializedName("humidity")
        @Expose
        public Integer humidity;
        @SerializedName("pressure")
        @Expose
        public Double pressure;
        @SerializedName("temp")
        @Expose
        public Double temp;
        @SerializedName("temp_max")
        @Expose
        public Double tempMax;
        @SerializedName("temp_min")
        @Expose
        public Double tempMin;

        public final Integer getHumidity() {
            return this.humidity;
        }

        public final Double getPressure() {
            return this.pressure;
        }

        public final Double getTemp() {
            return this.temp;
        }

        public final Double getTempMax() {
            return this.tempMax;
        }

        public final Double getTempMin() {
            return this.tempMin;
        }

        public final void setHumidity(Integer value) {
            this.humidity = value;
        }

        public final void setPressure(Double value) {
            this.pressure = value;
        }

        public final void setTemp(Double value) {
            this.temp = value;
        }

        public final void setTempMax(Double value) {
            this.tempMax = value;
        }

        public final void setTempMin(Double value) {
            this.tempMin = value;
        }
    }


    /**
     * Only country is mapped, and Gson skips any other keys under "sys" in the JSON.
     */
    public final class Sys {

        @SerializedName("country")
        @Expose
        public String country;

        public final String getCountry() {
            return this.country;
        }

        public final void setCountry(String value) {
            this.country = value;
        }
    }


    /**
     * deg is a Double here, while the sibling classes use Integer, so a value like 45.5 is
     * accepted only in this class.
     */
    public final class Wind {

        @SerializedName("deg")
        @Expose
        public Double deg;
        @SerializedName("speed")
        @Expose
        public Double speed;

        public final Double getDeg() {
            return this.deg;
        }

        public final Double getSpeed() {
            return this.speed;
        }

        public final void setDeg(Double value) {
            this.deg = value;
        }

        public final void setSpeed(Double value) {
            this.speed = value;
        }
    }


    /**
     * main here is a plain String, while List2.main is a Main object, so the same JSON name maps
     * to different types at different levels.
     */
    public final class Weather {

        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("icon")
        @Expose
        public String icon;
        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("main")
        @Expose
        public String main;

        public final String getDescription() {
            return this.description;
        }

        public final String getIcon() {
            return this.icon;
        }

        public final Integer getId() {
            return this.id;
        }

        public final String getMain() {
            return this.main;
        }

        public final void setDescription(String value) {
            this.description = value;
        }

        public final void setIcon(String value) {
            this.icon = value;
        }

        public final void setId(Integer value) {
            this.id = value;
        }

        public final void setMain(String value) {
            this.main = value;
        }
    }


    /**
     * lat and lon are Doubles here, while GeoName keeps its lat and lng as Strings.
     */
    public final class Coord {

        @SerializedName("lat")
        @Expose
        public Double lat;
        @SerializedName("lon")
        @Expose
        public Double lon;

        public final Double getLat() {
            return this.lat;
        }

        public final Double getLon() {
            return this.lon;
        }

        public final void setLat(Double value) {
            this.lat = value;
        }

        public final void setLon(Double value) {
            this.lon = value;
        }
    }


    /**
     * Holds the single "all" value, which is null when the key is missing.
     */
    public final class Clouds {

        @SerializedName("all")
        @Expose
        public Integer all;

        public final Integer getAll() {
            return this.all;
        }

        public final void setAll(Integer value) {
            this.all = value;
        }
    }
}
