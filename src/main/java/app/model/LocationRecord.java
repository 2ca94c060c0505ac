/*
 * Holds only a saved place's address, with its save date and time.
 */
package app.model;

public final class LocationRecord {
    public String address;
    public String dateSave;
    public String timeSave;
}
