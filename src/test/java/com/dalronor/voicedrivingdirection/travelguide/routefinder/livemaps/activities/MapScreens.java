package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.LocationStorage;
import app.testing.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the map screens' tests read: the stand-in map, a tap on it, the share sheet, what was stored. */
final class MapScreens {
    private MapScreens() {}

    static GoogleMap map(FragmentActivity screen, int fragmentId) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(fragmentId)).getMapAsync(m -> map[0] = m);
        Device.pass(0);
        return map[0];
    }

    /** A finger tap on the map view at the given fractions of its width and height. */
    static void tap(FragmentActivity screen, int fragmentId, float fx, float fy) {
        View surface = screen.getSupportFragmentManager().findFragmentById(fragmentId).getView();
        float x = surface.getWidth() * fx, y = surface.getHeight() * fy;
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Device.pass(100);
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The ACTION_SEND the screen last offered through the share sheet. */
    static Intent shared(Activity screen) {
        Intent chooser = SplashTest.next(screen);
        assertNotNull("no share sheet", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** Checks the shared image is a JPEG the screen wrote under Downloads/DalroNorApp, and returns it. */
    static File sharedImage(Intent send) throws IOException {
        assertEquals("image/*", send.getType());
        android.net.Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", stream.getScheme());
        File image = new File(stream.getPath());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "DalroNorApp"),
                image.getParentFile());
        assertTrue(image.getName(), image.getName().matches("gps\\d+\\.jpg"));
        try (FileInputStream in = new FileInputStream(image)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        return image;
    }

    /** The stored "saveLocation" items, as a new process would read them. */
    static List<Object> stored() {
        LocationStorage.Companion.loadDefaults(RuntimeEnvironment.getApplication());
        List<Object> items = LocationStorage.Companion.loadLocationList("saveLocation");
        return items == null ? new ArrayList<>() : items;
    }

    /** Checks the only stored item has the given text, type and place. */
    static void storedOnce(String text, String type, double latitude, double longitude) {
        List<Object> items = stored();
        assertEquals(1, items.size());
        Map<?, ?> item = (Map<?, ?>) items.get(0);
        assertEquals(text, item.get("address"));
        assertEquals(type, item.get("itemType"));
        assertEquals(latitude, Double.parseDouble((String) item.get("latitude")), 0);
        assertEquals(longitude, Double.parseDouble((String) item.get("longitude")), 0);
    }
}
