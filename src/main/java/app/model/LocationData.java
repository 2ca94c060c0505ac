/*
 * Holds the text fields of a stored place, with date checks that parse a string either as epoch
 * seconds or as a formatted timestamp and keep neither result.
 */
package app.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LocationData {
    public String description;
    public String imageUrl;
    public String title;
    public String itemType;
    public String address;
    public String latitude;
    public String longitude;
    public String dateSave;
    public String timeSave;

    public final void validateLatitude(String lat) {
        // Nothing is checked here.
    }

    public final void validateLongitude(String lon) {
        // Nothing is checked here.
    }

    /**
     * Tries the string first as whole seconds since the epoch and then as "yyyy-MM-dd HH:mm:ss";
     * if both fail, the current time is used and the parse error is printed.
     */
    public final void validateDateSave(String dateString) {
        SimpleDateFormat target = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date timestamp;
        try {
            // Multiplying by 1000 turns seconds into the milliseconds Date expects, so "12"
            // becomes 12000 ms; any failure here is caught as Exception and moves on to the
            // formatted parse.
            timestamp = new Date(Long.parseLong(dateString)*1000);
        } catch (Exception e) {
            try {
                timestamp = target.parse(dateString);
            } catch (ParseException parseException) {
                timestamp = new Date();
                parseException.printStackTrace();
            }
        }
    }

    /**
     * Runs the same three-step parse as validateDateSave.
     */
    public final void validateDateString( final String dateString) {
        SimpleDateFormat target = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date timestamp;
        try {
            timestamp = new Date(Long.parseLong(dateString)*1000);
        } catch (Exception e) {
            try {
                timestamp = target.parse(dateString);
            } catch (ParseException parseException) {
                timestamp = new Date();
                parseException.printStackTrace();
            }
        }
    }

    public final String getItemType() {
        return itemType;
    }


}
