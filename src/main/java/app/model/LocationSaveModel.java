/*
 * A value object for a saved location whose six fields are all strings and may be null. Equality,
 * hashing and the text form cover all six fields, so two models with the same values match in hash
 * sets and list lookups.
 */
package app.model;

import java.util.Objects;

public final class LocationSaveModel {
    public String address;
    public String dateSave;
    public String timeSave;
    public String itemType;
    public String latitude;
    public String longitude;

    /**
     * The no-argument form; every field starts as null.
     */
    public LocationSaveModel() {
        this(null,null,null,null
                ,null,null);
    }

    public LocationSaveModel(String address, String dateSave, String timeSave, String itemType, String latitude, String longitude) {
        this.address = address;
        this.dateSave = dateSave;
        this.timeSave = timeSave;
        this.itemType = itemType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Fields are compared with Objects.equals, so two nulls count as equal; because the class is
     * final, the instanceof check admits only this exact type.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LocationSaveModel) {
                LocationSaveModel locationSaveModel = (LocationSaveModel)o;
                if (Objects.equals(address,locationSaveModel.address) && Objects.equals(dateSave,locationSaveModel.dateSave) && Objects.equals( timeSave,locationSaveModel.timeSave)
                        && Objects.equals(itemType,locationSaveModel.itemType) && Objects.equals( latitude,locationSaveModel.latitude) && Objects.equals( longitude,locationSaveModel.longitude)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the field hashes with a multiplier of 31, and a null field adds 0. For example, if
        // only address is set, the result is address.hashCode() times 31 to the fifth power,
        // wrapping on overflow.
        int i = address != null?address.hashCode():0;
        i = i * 31 + (dateSave != null?dateSave.hashCode():0);
        i = i * 31 + (timeSave != null?timeSave.hashCode():0);
        i = i * 31 + (itemType != null?itemType.hashCode():0);
        i = i * 31 + (latitude != null?latitude.hashCode():0);
        i = i * 31 + (longitude != null?longitude.hashCode():0);
        return i;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order and prints null fields as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("LocationSaveModel(address=").append(address).append(", dateSave=").append(dateSave).append(", timeSave=").append(timeSave).append(", itemType=").append(itemType).append(", latitude=").append(latitude).append(", longitude=");
        sb.append(longitude).append(")");
        return sb.toString();
    }
}
