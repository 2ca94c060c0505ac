/*
 * Maps the same JSON layout as WeatherApiResponse, but its Main also reads grnd_level and
 * sea_level, and its Sys keeps only country, sunrise and sunset. Gson fills all twelve top-level
 * fields, yet only id, main, name, sys, weather and wind have getters, so code reaches base,
 * clouds, cod, coord, dt and timezone through the public fields. The nested types are separate
 * from the sibling classes' same-named ones, even where their fields match. Keys missing from the
 * reply leave the boxed fields null.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WeatherByID {

    /**
     * base has no accessor in this class, so code reads it through this public field.
     */
    @SerializedName("base")
    @Expose
    public String base;
    @SerializedName("clouds")
    @Expose
    public Clouds clouds;
    /**
     * cod is an Integer, so the JSON value must be a whole number within int range, or parsing
     * throws.
     */
    @SerializedName("cod")
    @Expose
    public Integer cod;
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
    @SerializedName("sys")
    @Expose
    public Sys sys;
    @SerializedName("timezone")
    @Expose
    public Integer timezone;
    /**
     * The weather list can be null or empty, so code must check it before reading the first item.
     */
    @SerializedName("weather")
    @Expose
    public List<Weather> weather;
    @SerializedName("wind")
    @Expose
    public Wind wind;

    public final Integer getId() {
        return this.id;
    }

    public final Main getMain() {
        return this.main;
    }

    public final String getName() {
        return this.name;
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


    /**
     * grndLevel, humidity, pressure and seaLevel are all Integers and must be whole numbers in the
     * JSON, while the three temperature fields are Doubles and take fractions.
     */
    public final class Main {

        /**
         * grndLevel and seaLevel stay null when the reply omits them, so check them before
         * unboxing.
         */
        @SerializedName("grnd_level")
        @Expose
        public Integer grndLevel;
        @SerializedName("humidity")
        @Expose
        public Integer humidity;
        @SerializedName("pressure")
        @Expose
        public Integer pressure;
        @SerializedName("sea_level")
        @Expose
        public Integer seaLevel;
        @SerializedName("temp")
        @Expose
        public Double temp;
        @SerializedName("temp_max")
        @Expose
        public Double tempMax;
        @SerializedName("temp_min")
        @Expose
        public Double tempMin;

        public final Integer getGrndLevel() {
            return this.grndLevel;
        }

        public final Integer getHumidity() {
            return this.humidity;
        }

        public final Integer getPressure() {
            return this.pressure;
        }

        public final Integer getSeaLevel() {
            return this.seaLevel;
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

        public final void setGrndLevel(Integer value) {
            this.grndLevel = value;
        }

        public final void setHumidity(Integer value) {
            this.humidity = value;
        }

        public final void setPressure(Integer value) {
            this.pressure = value;
        }

        public final void setSeaLevel(Integer value) {
            this.seaLevel = value;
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
     * Only country, sunrise and sunset are mapped; Gson skips other keys under "sys", such as the
     * id and type that WeatherApiResponse.Sys reads.
     */
    public final class Sys {

        @SerializedName("country")
        @Expose
        public String country;
        @SerializedName("sunrise")
        @Expose
        public Integer sunrise;
        @SerializedName("sunset")
        @Expose
        public Integer sunset;

        public final String getCountry() {
            return this.country;
        }

        public final Integer getSunrise() {
            return this.sunrise;
        }

        public final Integer getSunset() {
            return this.sunset;
        }

        public final void setCountry(String value) {
            this.country = value;
        }

        public final void setSunrise(Integer value) {
            this.sunrise = value;
        }

        public final void setSunset(Integer value) {
            this.sunset = value;
        }
    }


    /**
     * main here is a String, while the outer main field is a Main object, so the same JSON name
     * has different types at different levels.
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
     * deg is an Integer, so a fractional direction value makes parsing throw; speed is a Double.
     */
    public final class Wind {

        @SerializedName("deg")
        @Expose
        public Integer deg;
        @SerializedName("speed")
        @Expose
        public Double speed;

        public final Integer getDeg() {
            return this.deg;
        }

        public final Double getSpeed() {
            return this.speed;
        }

        public final void setDeg(Integer value) {
            this.deg = value;
        }

        public final void setSpeed(Double value) {
            this.speed = value;
        }
    }


    /**
     * lat and lon are Doubles and take fractional values directly.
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
