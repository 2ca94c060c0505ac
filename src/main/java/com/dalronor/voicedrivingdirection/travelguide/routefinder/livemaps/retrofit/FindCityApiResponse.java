package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit;

import java.util.List;

import r.c.d.b0.a;
import r.c.d.b0.c;

/**
 * Every field is public and boxed, so it can be read or written directly and stays null until
 * assigned. Unboxing a null Integer or Double into a primitive throws NullPointerException.
 */
public final class FindCityApiResponse {

    /**
     * cod is a String here but an Integer in WeatherApiResponse and WeatherByID, so values cannot
     * be compared across these types without conversion.
     */
    @c("cod")
    @a
    public String cod;
    @c("count")
    @a
    public Integer count;
    @c("list")
    @a
    public List<List2> list;
    @c("message")
    @a
    public String message;

    public final String getCod() {
        return this.cod;
    }

    public final Integer getCount() {
        return this.count;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     * It is null until set.
     */
    public final List<List2> getList() {
        return this.list;
    }

    public final String getMessage() {
        return this.message;
    }


    /**
     * This is a non-static inner class, so every instance holds a reference to an enclosing
     * FindCityApiResponse. Creating one from outside needs outer.new List2(), and the same holds
     * for the other nested classes here.
     */
    public final class List2 {

        @c("clouds")
        @a
        public Clouds clouds;
        @c("coord")
        @a
        public Coord coord;
        @c("dt")
        @a
        public Integer dt;
        @c("id")
        @a
        public Integer id;
        @c("main")
        @a
        public Main main;
        @c("name")
        @a
        public String name;
        /**
         * rain and snow are typed Object, so callers must check the runtime type before casting.
         */
        @c("rain")
        @a
        public Object rain;
        @c("snow")
        @a
        public Object snow;
        @c("sys")
        @a
        public Sys sys;
        @c("weather")
        @a
        public List<Weather> weather;
        @c("wind")
        @a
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
     * Main, Sys, Wind, Weather, Coord and Clouds share simple names with the nested types of
     * WeatherApiResponse and WeatherByID, but they are distinct classes. An import decides which
     * one a bare name means.
     */
    public final class Main {

        @c("humidity")
        @a
        public Integer humidity;
        /**
         * pressure is a Double here but an Integer in the other two weather classes, so shared
         * code must convert.
         */
        @c("pressure")
        @a
        public Double pressure;
        @c("temp")
        @a
        public Double temp;
        @c("temp_max")
        @a
        public Double tempMax;
        @c("temp_min")
        @a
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
     * This Sys holds only country, unlike the Sys types of the other weather classes.
     */
    public final class Sys {

        @c("country")
        @a
        public String country;

        public final String getCountry() {
            return this.country;
        }

        public final void setCountry(String value) {
            this.country = value;
        }
    }


    public final class Wind {

        /**
         * deg is a Double here, while WeatherApiResponse and WeatherByID hold it as an Integer.
         */
        @c("deg")
        @a
        public Double deg;
        @c("speed")
        @a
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


    public final class Weather {

        @c("description")
        @a
        public String description;
        @c("icon")
        @a
        public String icon;
        @c("id")
        @a
        public Integer id;
        @c("main")
        @a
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


    public final class Coord {

        @c("lat")
        @a
        public Double lat;
        @c("lon")
        @a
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


    public final class Clouds {

        @c("all")
        @a
        public Integer all;

        public final Integer getAll() {
            return this.all;
        }

        public final void setAll(Integer value) {
            this.all = value;
        }
    }
}
