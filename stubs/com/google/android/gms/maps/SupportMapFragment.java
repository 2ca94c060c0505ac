// Stand-in for Google Maps' SupportMapFragment: its view is a plain map surface (no tiles); a tap on
// it reports the tapped point to the map's click listener. getMapAsync hands over the one GoogleMap.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * No gesture pans or zooms this surface, unlike the real map; a touch only records the point that
 * the next click reports, and a click with no recorded touch reports the surface's centre.
 */
public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private float lastTouchX = -1f;
    private float lastTouchY = -1f;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FrameLayout surface = new FrameLayout(inflater.getContext());
        surface.setBackgroundColor(0xFFE8EAED);
        surface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                return false;
            }
        });
        surface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float x = lastTouchX >= 0f ? lastTouchX : v.getWidth() / 2f;
                float y = lastTouchY >= 0f ? lastTouchY : v.getHeight() / 2f;
                lastTouchX = -1f;
                lastTouchY = -1f;
                getMap().onSurfaceTap(x, y, v.getWidth(), v.getHeight(), v.getResources().getDisplayMetrics().density);
            }
        });
        return surface;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        final GoogleMap googleMap = getMap();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(googleMap);
            }
        });
    }

    private GoogleMap getMap() {
        if (map == null) {
            map = new GoogleMap(this);
        }
        return map;
    }
}
