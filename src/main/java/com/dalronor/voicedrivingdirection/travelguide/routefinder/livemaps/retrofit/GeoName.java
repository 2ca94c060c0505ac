/*
 * Maps one place record from a search reply. Gson copies each listed JSON key into the matching
 * public field, and GeoNameList holds these records in its geonames array. The only nested object
 * is adminCodes1, which is parsed into an AdminCodes1. Coordinates arrive as text, so callers must
 * convert lat and lng and handle null or malformed strings. The getters and setters only read and
 * write the fields.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit;

import java.math.BigInteger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GeoName {

    /**
     * adminCode1 is a plain string and adminCodes1 is a separate object; each is read on its own,
     * nothing here ties them together, and either can be null.
     */
    @SerializedName("adminCode1")
    @Expose
    public String adminCode1;
    @SerializedName("adminCodes1")
    @Expose
    public AdminCodes1 adminCodes1;
    @SerializedName("adminName1")
    @Expose
    public String adminName1;
    @SerializedName("countryCode")
    @Expose
    public String countryCode;
    @SerializedName("countryId")
    @Expose
    public String countryId;
    @SerializedName("countryName")
    @Expose
    public String countryName;
    /**
     * fcl and fcode are kept as raw codes next to fclName and fcodeName; nothing here maps a code
     * to its name.
     */
    @SerializedName("fcl")
    @Expose
    public String fcl;
    @SerializedName("fclName")
    @Expose
    public String fclName;
    @SerializedName("fcode")
    @Expose
    public String fcode;
    @SerializedName("fcodeName")
    @Expose
    public String fcodeName;
    /**
     * geonameId is an Integer, so Gson throws if the JSON value exceeds 2147483647 or has a
     * fraction.
     */
    @SerializedName("geonameId")
    @Expose
    public Integer geonameId;
    /**
     * lat and lng stay as text: "48.85" is stored as a String, and Double.parseDouble("48.85")
     * gives 48.85, but parsing a null field throws NullPointerException.
     */
    @SerializedName("lat")
    @Expose
    public String lat;
    @SerializedName("lng")
    @Expose
    public String lng;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * population is a BigInteger, so a whole number of any size fits without overflow, whether it
     * arrives as a JSON number or a numeric string.
     */
    @SerializedName("population")
    @Expose
    public BigInteger population;
    /**
     * toponymName is read separately from name, and nothing here derives one from the other.
     */
    @SerializedName("toponymName")
    @Expose
    public String toponymName;

    public final String getAdminCode1() {
        return this.adminCode1;
    }

    public final AdminCodes1 getAdminCodes1() {
        return this.adminCodes1;
    }

    public final String getAdminName1() {
        return this.adminName1;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCountryId() {
        return this.countryId;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final String getFcl() {
        return this.fcl;
    }

    public final String getFclName() {
        return this.fclName;
    }

    public final String getFcode() {
        return this.fcode;
    }

    public final String getFcodeName() {
        return this.fcodeName;
    }

    public final Integer getGeonameId() {
        return this.geonameId;
    }

    public final String getLat() {
        return this.lat;
    }

    public final String getLng() {
        return this.lng;
    }

    public final String getName() {
        return this.name;
    }

    public final BigInteger getPopulation() {
        return this.population;
    }

    public final String getToponymName() {
        return this.toponymName;
    }

    public final void setAdminCode1(String value) {
        this.adminCode1 = value;
    }

    public final void setAdminCodes1(AdminCodes1 value) {
        this.adminCodes1 = value;
    }

    public final void setAdminName1(String value) {
        this.adminName1 = value;
    }

    public final void setCountryCode(String value) {
        this.countryCode = value;
    }

    public final void setCountryId(String value) {
        this.countryId = value;
    }

    public final void setCountryName(String value) {
        this.countryName = value;
    }

    public final void setFcl(String value) {
        this.fcl = value;
    }

    public final void setFclName(String value) {
        this.fclName = value;
    }

    public final void setFcode(String value) {
        this.fcode = value;
    }

    public final void setFcodeName(String value) {
        this.fcodeName = value;
    }

    public final void setGeonameId(Integer value) {
        this.geonameId = value;
    }

    public final void setLat(String value) {
        this.lat = value;
    }

    public final void setLng(String value) {
        this.lng = value;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final void setPopulation(BigInteger value) {
        this.population = value;
    }

    public final void setToponymName(String value) {
        this.toponymName = value;
    }


}
