// Stand-in for Google Maps' GoogleMap: keeps what the app sets (markers, camera, map type, traffic,
// style, click listener, UI flags); no rendering. One per SupportMapFragment.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * animateCamera moves the camera at once, where the real map animates; setMapStyle returns true
 * for any style, where the real one returns false when the style cannot be parsed;
 * setMyLocationEnabled needs no location permission, unlike the real one, which throws
 * SecurityException; snapshot copies only the fragment's plain surface. A tap becomes a LatLng
 * through a Web Mercator projection that ignores tilt and bearing.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final SupportMapFragment fragment;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), CameraUpdateFactory.MIN_ZOOM, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MapStyleOptions mapStyle;
    private OnMapClickListener onMapClickListener;

    GoogleMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.change.apply(cameraPosition);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void snapshot(final SnapshotReadyCallback callback) {
        View view = fragment.getView();
        int width = view != null ? Math.max(1, view.getWidth()) : 1;
        int height = view != null ? Math.max(1, view.getHeight()) : 1;
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (view != null) {
            view.draw(new Canvas(bitmap));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSnapshotReady(bitmap);
            }
        });
    }

    /** A tap on the map surface at (x, y) px, in a view of width x height px (Web Mercator, 256 dp tiles). */
    void onSurfaceTap(float x, float y, int width, int height, float density) {
        if (onMapClickListener == null) {
            return;
        }
        double world = 256.0 * density * Math.pow(2.0, cameraPosition.zoom);
        LatLng target = cameraPosition.target;
        double sinLat = Math.sin(Math.toRadians(target.latitude));
        sinLat = Math.max(-0.9999, Math.min(0.9999, sinLat));
        double cx = (target.longitude + 180.0) / 360.0 * world;
        double cy = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * world;
        double px = cx + (x - width / 2.0);
        double py = cy + (y - height / 2.0);
        double lng = px / world * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * py / world)));
        onMapClickListener.onMapClick(new LatLng(lat, lng));
    }
}
