package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit;

import java.util.List;

import r.c.d.b0.a;
import r.c.d.b0.c;

/**
 * These are public boxed fields with accessors. Each value stays null until assigned, and unboxing
 * a null into a primitive throws NullPointerException.
 */
public final class WeatherApiResponse {

    @c("base")
    @a
    public String base;
    @c("clouds")
    @a
    public Clouds clouds;
    /**
     * cod is an Integer here but a String in FindCityApiResponse.
     */
    @c("cod")
    @a
    public Integer cod;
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
    @c("sys")
    @a
    public Sys sys;
    /**
     * timezone is an Integer and may be null, so unbox it only after a null check.
     */
    @c("timezone")
    @a
    public Integer timezone;
    @c("weather")
    @a
    public List<Weather> weather;
    @c("wind")
    @a
    public Wind wind;

    public final void setBase(String base) {
        this.base = base;
    }

    public final void setClouds(Clouds clouds) {
        this.clouds = clouds;
    }

    public final void setCoord(Coord coord) {
        this.coord = coord;
    }

    public final void setMain(Main main) {
        this.main = main;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSys(Sys sys) {
        this.sys = sys;
    }

    /**
     * Stores the list reference as given, without copying, so later changes to the caller's list
     * show up here.
     */
    public final void setWeather(List<Weather> weather) {
        this.weather = weather;
    }

    public final void setWind(Wind wind) {
        this.wind = wind;
    }

    public final String getBase() {
        return this.base;
    }

    public final Clouds getClouds() {
        return this.clouds;
    }

    public final Integer getCod() {
        return this.cod;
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

    public final Sys getSys() {
        return this.sys;
    }

    public final Integer getTimezone() {
        return this.timezone;
    }

    /**
     * Returns the stored list itself, and it is null when weather was never set.
     */
    public final List<Weather> getWeather() {
        return this.weather;
    }

    public final Wind getWind() {
        return this.wind;
    }

    public final void setCod(Integer cod) {
        this.cod = cod;
    }

    public final void setDt(Integer dt) {
        this.dt = dt;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setTimezone(Integer timezone) {
        this.timezone = timezone;
    }

    /**
     * This is a non-static inner class, so instances hold a reference to an enclosing
     * WeatherApiResponse and must be created as outer.new Main() from outside. The same holds for
     * Sys, Weather, Clouds, Coord and Wind below.
     */
    public final class Main {
        @c("humidity")
        @a
        public Integer humidity;
        /**
         * pressure is an Integer here but a Double in FindCityApiResponse.Main, so shared code
         * must convert.
         */
        @c("pressure")
        @a
        public Integer pressure;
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

        public final Integer getPressure() {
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

        public final void setHumidity(Integer humidity) {
            this.humidity = humidity;
        }

        public final void setPressure(Integer pressure) {
            this.pressure = pressure;
        }

        public final void setTemp(Double temp) {
            this.temp = temp;
        }

        public final void setTempMax(Double tempMax) {
            this.tempMax = tempMax;
        }

        public final void setTempMin(Double tempMin) {
            this.tempMin = tempMin;
        }
    }

    /**
     * This Sys carries id, sunrise, sunset and type. FindCityApiResponse.Sys holds only country,
     * and WeatherByID.Sys lacks id and type.
     */
    public final class Sys {
        @c("country")
        @a
        public String country;
        @c("id")
        @a
        public Integer id;
        @c("sunrise")
        @a
        public Integer sunrise;
        @c("sunset")
        @a
        public Integer sunset;
        @c("type")
        @a
        public Integer type;

        public final String getCountry() {
            return this.country;
        }

        public final Integer getId() {
            return this.id;
        }

        public final Integer getSunrise() {
            return this.sunrise;
        }

        public final Integer getSunset() {
            return this.sunset;
        }

        public final Integer getType() {
            return this.type;
        }

        public final void setCountry(String country) {
            this.country = country;
        }

        public final void setId(Integer id) {
            this.id = id;
        }

        public final void setSunrise(Integer sunrise) {
            this.sunrise = sunrise;
        }

        public final void setSunset(Integer sunset) {
            this.sunset = sunset;
        }

        public final void setType(Integer type) {
            this.type = type;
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

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setIcon(String icon) {
            this.icon = icon;
        }

        public final void setId(Integer id) {
            this.id = id;
        }

        public final void setMain(String main) {
            this.main = main;
        }
    }

    public final class Clouds {
        @c("all")
        @a
        public Integer all;

        public final Integer getAll() {
            return this.all;
        }

        public final void setAll(Integer all) {
            this.all = all;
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

        public final void setLat(Double lat) {
            this.lat = lat;
        }

        public final void setLon(Double lon) {
            this.lon = lon;
        }
    }

    public final class Wind {
        /**
         * deg is an Integer here and in WeatherByID, but a Double in FindCityApiResponse.
         */
        @c("deg")
        @a
        public Integer deg;
        @c("speed")
        @a
        public Double speed;

        public final Integer getDeg() {
            return this.deg;
        }

        public final Double getSpeed() {
            return this.speed;
        }

        public final void setDeg(Integer deg) {
            this.deg = deg;
        }

        public final void setSpeed(Double speed) {
            this.speed = speed;
        }
    }
}
