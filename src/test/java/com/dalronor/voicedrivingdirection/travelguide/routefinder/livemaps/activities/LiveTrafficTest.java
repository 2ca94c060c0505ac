/*
 * Robolectric tests of the live-traffic screen, using the geocoder shadow and a local GeoNames
 * server. launch registers three places, puts the device at Trafalgar Square and builds the
 * activity, from a given intent if one is passed. The tests then tap the map and click its
 * controls and its search and share dialogs. They read the map, marker, started intents and stored
 * items through the MapScreens and SplashTest helpers.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import app.testing.Device;
import app.testing.FakeGeocoder;

import static com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.LocalGeoNames.suggestions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class LiveTrafficTest {
    /**
     * Trafalgar Square coordinates, used both as the device location and as the first geocoder
     * place.
     */
    private static final LatLng HERE = new LatLng(51.50809, -0.12804);
    /**
     * The fragment id that every MapScreens call uses to look up the map.
     */
    private static final int MAP = R.id.google_map_share_address_gps;

    @Rule
    public final LocalGeoNames geoNames = new LocalGeoNames();

    @Test
    public void markerFollowsTapsTrafficTogglesZoomMovesCameraRecentreRemoveAdsAndBack() {
        ActivityLiveTraffic traffic = launch();
        GoogleMap map = MapScreens.map(traffic, MAP);
        Marker marker = traffic.getMarker();
        assertEquals("Trafalgar Square, London", marker.getTitle());
        assertEquals(HERE, marker.getPosition());
        assertEquals(HERE, map.getCameraPosition().target);

        // A tap at 75% of the width and half the height lands right of centre, so only longitude
        // grows. The marker then takes the title Charing Cross, the place registered 0.0015 east
        // of here.
        MapScreens.tap(traffic, MAP, 0.75f, 0.5f);
        assertEquals(HERE.latitude, marker.getPosition().latitude, 1e-6);
        assertTrue(marker.getPosition().longitude > HERE.longitude + 0.001);
        assertEquals("Charing Cross", marker.getTitle());

        View trafficButton = traffic.findViewById(R.id.iv_traffic_control);
        // Traffic starts enabled, and each click flips both the map layer and the button
        // background.
        assertTrue(map.isTrafficEnabled());
        assertEquals(R.drawable.traffic_on, SplashTest.background(trafficButton));
        trafficButton.performClick();
        assertFalse(map.isTrafficEnabled());
        assertEquals(R.drawable.traffic_off, SplashTest.background(trafficButton));
        trafficButton.performClick();
        assertTrue(map.isTrafficEnabled());
        assertEquals(R.drawable.traffic_on, SplashTest.background(trafficButton));

        // One zoom-in gives 17 and two zoom-outs then give 15, so each click moves the camera one
        // zoom level.
        traffic.findViewById(R.id.zoom_in_satellite).performClick();
        assertEquals(17f, map.getCameraPosition().zoom, 0f);
        traffic.findViewById(R.id.zoom_out_satellite).performClick();
        traffic.findViewById(R.id.zoom_out_satellite).performClick();
        assertEquals(15f, map.getCameraPosition().zoom, 0f);

        // Recentring restores the marker position and title, the camera target and zoom 16 after
        // the earlier tap and zoom changes.
        traffic.findViewById(R.id.live_traffic_current_location).performClick();
        Device.pass(2000);
        assertEquals(HERE, marker.getPosition());
        assertEquals("Trafalgar Square, London", marker.getTitle());
        assertEquals(HERE, map.getCameraPosition().target);
        assertEquals(16f, map.getCameraPosition().zoom, 0f);

        traffic.findViewById(R.id.btn_remove_ads).performClick();
        assertEquals(PremiumActivity.class.getName(), SplashTest.next(traffic).getComponent().getClassName());
        traffic.findViewById(R.id.back_arrow).performClick();
        assertTrue(traffic.isFinishing());
    }

    @Test
    public void searchOffersServerSuggestionsAndMovesTheMarkerToThePlaceFound() {
        ActivityLiveTraffic traffic = launch();
        traffic.findViewById(R.id.live_traffic_search).performClick();
        Device.pass(2000);
        assertTrue(traffic.searchDialog.isShowing());

        AutoCompleteTextView field = traffic.searchDialog.findViewById(R.id.auto_complete_text_view_traffic_dialog);
        field.setText("lo");
        // Suggestions come from the local GeoNames server, so the test waits for the dialog
        // field's list to fill.
        Device.waitFor(() -> !suggestions(field).isEmpty());
        assertEquals(Arrays.asList("London", "Barcelona", "Oslo", "Los Angeles"), suggestions(field));

        field.setText("Paris");
        // OK closes the dialog and moves both the marker and the camera to the geocoded Paris.
        traffic.searchDialog.findViewById(R.id.btn_ok_traffic_dialog).performClick();
        Device.pass(2000);
        assertFalse(traffic.searchDialog.isShowing());
        assertEquals(new LatLng(48.85341, 2.3488), traffic.getMarker().getPosition());
        assertEquals("Paris", traffic.getMarker().getTitle());
        assertEquals(new LatLng(48.85341, 2.3488), MapScreens.map(traffic, MAP).getCameraPosition().target);
    }

    @Test
    public void captureSavesTheMapAsJpegRecordsItAndSharesTheImage() throws Exception {
        // Storage permissions are granted before launch, ahead of the capture that writes an image
        // file.
        MapScreens.grantStorage();
        ActivityLiveTraffic traffic = launch();
        traffic.findViewById(R.id.live_traffic_capture).performClick();
        Device.pass(2000);
        assertTrue(traffic.shareDialog.isShowing());

        traffic.shareDialog.findViewById(R.id.btn_share).performClick();
        Device.pass(100);
        assertFalse(traffic.shareDialog.isShowing());
        // The share intent must point at a JPEG under Downloads. The stored list must hold exactly
        // one item, whose address is that file path, with item type "5" and the device
        // coordinates.
        File image = MapScreens.sharedImage(MapScreens.shared(traffic));
        MapScreens.storedOnce(image.getPath(), "5", HERE.latitude, HERE.longitude);
    }

    @Test
    public void openedAsAShareWithoutCoordinatesItMarksTheDevice() {
        // An intent flagged shareFromTraffic but carrying no coordinates still puts the marker at
        // the device location.
        assertEquals(HERE, launch(new Intent().putExtra("shareFromTraffic", true)).getMarker().getPosition());
    }

    /**
     * Passes a null intent, so the activity is built without caller extras.
     */
    private static ActivityLiveTraffic launch() {
        return launch(null);
    }

    /**
     * Geocoder places and the device location are set before setup builds and resumes the
     * activity.
     */
    private static ActivityLiveTraffic launch(Intent intent) {
        FakeGeocoder.addPlace("Trafalgar Square, London", HERE.latitude, HERE.longitude);
        FakeGeocoder.addPlace("Charing Cross", HERE.latitude, HERE.longitude + 0.0015);
        FakeGeocoder.addPlace("Paris", 48.85341, 2.3488);
        Device.locateAt(HERE.latitude, HERE.longitude);
        ActivityLiveTraffic traffic = Robolectric.buildActivity(ActivityLiveTraffic.class, intent).setup().get();
        Device.pass(100);
        return traffic;
    }
}
