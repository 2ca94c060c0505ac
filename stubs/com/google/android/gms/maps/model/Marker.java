// Stand-in for Google Maps' Marker: keeps its position, title and info-window state; no rendering.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private String title;
    private boolean draggable;
    private boolean infoWindowShown;

    /** Made by GoogleMap.addMarker; owner is that map's marker list. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.draggable = options.isDraggable();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new NullPointerException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        owner.remove(this);
    }
}
