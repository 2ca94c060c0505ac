/*
 * Models a JSON reply for a single record. Gson fills the top-level fields and builds the nested
 * Clouds, Coord, Main, Sys, Weather list and Wind from their keys. It has nearly the same layout
 * as WeatherByID, but its Sys also maps id and type, and its Main lacks grnd_level and sea_level.
 * Unlike WeatherByID, it offers a getter and a setter for every top-level field. All numbers use
 * boxed types, so an absent key or a JSON null leaves null, and unboxing that value throws
 * NullPointerException.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WeatherApiResponse {

    @SerializedName("base")
    @Expose
    public String base;
    @SerializedName("clouds")
    @Expose
    public Clouds clouds;
    /**
     * cod is an Integer here, unlike the String cod in FindCityApiResponse. Gson's Integer reading
     * also accepts a quoted whole number such as "12", but a fraction or a non-numeric string
     * makes parsing throw.
     */
    @SerializedName("cod")
    @Expose
    public Integer cod;
    @SerializedName("coord")
    @Expose
    public Coord coord;
    /**
     * dt is an Integer, so a JSON value above 2147483647 makes parsing throw instead of wrapping
     * around.
     */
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
    /**
     * timezone is kept as the raw number from the JSON; nothing here converts or interprets it.
     */
    @SerializedName("timezone")
    @Expose
    public Integer timezone;
    /**
     * The weather list can be null or empty, so code that calls get(0) must check its size first.
     */
    @SerializedName("weather")
    @Expose
    public List<Weather> weather;
    @SerializedName("wind")
    @Expose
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
     * pressure is an Integer here, so Gson accepts only whole numbers: 1013 parses, while 1013.5
     * makes conversion of the whole reply fail.
     */
    public final class Main {
        @SerializedName("humidity")
        @Expose
        public Integer humidity;
        @SerializedName("pressure")
        @Expose
        public Integer pressure;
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
     * Maps five keys under "sys"; sunrise and sunset are kept as received Integers, with no
     * conversion here.
     */
    public final class Sys {
        @SerializedName("country")
        @Expose
        public String country;
        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("sunrise")
        @Expose
        public Integer sunrise;
        @SerializedName("sunset")
        @Expose
        public Integer sunset;
        @SerializedName("type")
        @Expose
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

    /**
     * Has the same shape as the Weather classes in the sibling files but is a distinct type, so an
     * instance of one cannot be assigned to a field of another.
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

        public final void setAll(Integer all) {
            this.all = all;
        }
    }

    /**
     * lat and lon are Doubles, so fractional coordinates parse directly.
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

        public final void setLat(Double lat) {
            this.lat = lat;
        }

        public final void setLon(Double lon) {
            this.lon = lon;
        }
    }

    /**
     * deg is an Integer, so a fractional JSON value such as 45.5 makes parsing throw; speed is a
     * Double and takes fractions.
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

        public final void setDeg(Integer deg) {
            this.deg = deg;
        }

        public final void setSpeed(Double speed) {
            this.speed = speed;
        }
    }
}
