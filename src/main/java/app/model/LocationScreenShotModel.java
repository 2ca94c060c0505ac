/*
 * A value object for a location tied to a screenshot, with the same six string fields as
 * LocationSaveModel and with field-wise equality, hashing and text form. Because it is a different
 * class, it never equals a LocationSaveModel that holds the same values.
 */
package app.model;

import java.util.Objects;

public final class LocationScreenShotModel {
   public String address;
   public String dateSave;
   public String timeSave;
   public String itemType;
   public String latitude;
   public String longitude;

   /**
    * Every field starts as null.
    */
   public LocationScreenShotModel() {
        this(null,null,null,null
                ,null,null);
    }

    public LocationScreenShotModel(String address, String dateSave, String timeSave, String itemType, String latitude, String longitude) {
        this.address = address;
        this.dateSave = dateSave;
        this.timeSave = timeSave;
        this.itemType = itemType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Overrides Object.equals even without the annotation. Each of the six fields is compared with
     * Objects.equals, so a null field matches only a null field.
     */
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof LocationScreenShotModel) {
                LocationScreenShotModel other = (LocationScreenShotModel)o;
                if(Objects.equals(this.address, other.address) && Objects.equals(this.dateSave, other.dateSave) && Objects.equals(this.timeSave, other.timeSave) && Objects.equals(this.itemType, other.itemType) && Objects.equals(this.latitude, other.latitude) && Objects.equals(this.longitude, other.longitude)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the six field hashes with a multiplier of 31, and nulls count as 0, so equal models
     * always give equal results; two all-null models both hash to 0.
     */
    public int hashCode() {
        int result = this.address != null?this.address.hashCode():0;
        result = result * 31 + (this.dateSave != null?this.dateSave.hashCode():0);
        result = result * 31 + (this.timeSave != null?this.timeSave.hashCode():0);
        result = result * 31 + (this.itemType != null?this.itemType.hashCode():0);
        result = result * 31 + (this.latitude != null?this.latitude.hashCode():0);
        result = result * 31 + (this.longitude != null?this.longitude.hashCode():0);
        return result;
    }

    public String toString() {
        // The output starts with the class name and names every field, printing null ones as
        // "null".
        StringBuilder sb = new StringBuilder();
        sb.append("LocationScreenShotModel(address=").append(this.address).append(", dateSave=").append(this.dateSave).append(", timeSave=").append(this.timeSave).append(", itemType=").append(this.itemType).append(", latitude=").append(this.latitude).append(", longitude=");
        sb.append(this.longitude).append(")");
        return sb.toString();
    }
}
