/*
 * Exercises the satellite map screen with the device placed at a fixed London point and a fake
 * geocoder that knows that point, a spot just east of it, and Paris. Every test starts through
 * launch(), which registers these before building the activity, so the startup marker and title
 * come from them. The tests cover taps moving the marker, the zoom and recentre buttons, cycling
 * between night and retro styles, the map-type dialog, search with suggestions, the folding button
 * panel, capture and share, and opening as a share.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.testing.Device;
import app.testing.FakeGeocoder;

import static com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.LocalGeoNames.suggestions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class SatelliteViewTest {
    /**
     * HERE serves as both the device location and the geocoded point of the default address.
     * Charing Cross is registered 0.0015 degrees of longitude east of it.
     */
    private static final LatLng HERE = new LatLng(51.50809, -0.12804);
    private static final LatLng PARIS = new LatLng(48.85341, 2.3488);
    private static final int MAP = R.id.google_map_share_address_gps;

    @Rule
    public final LocalGeoNames geoNames = new LocalGeoNames();

    @Test
    public void markerFollowsTapsZoomMovesCameraRecentreRemoveAdsAndBack() {
        ActivitySatelliteView satellite = launch();
        GoogleMap map = MapScreens.map(satellite, MAP);
        Marker marker = satellite.getMarker();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals("Trafalgar Square, London", marker.getTitle());
        assertEquals(HERE, marker.getPosition());

        // A tap three quarters of the way across moves the marker east. The test asks only for
        // more than 0.001 degrees of longitude, and the reverse lookup then names the spot Charing
        // Cross.
        MapScreens.tap(satellite, MAP, 0.75f, 0.5f);
        assertTrue(marker.getPosition().longitude > HERE.longitude + 0.001);
        assertEquals("Charing Cross", marker.getTitle());

        satellite.findViewById(R.id.zoom_in_satellite).performClick();
        // The start zoom is 16, as the recentre check shows. One zoom-in gives 17 and two
        // zoom-outs from there give 15, so each press moves exactly one level.
        assertEquals(17f, map.getCameraPosition().zoom, 0f);
        satellite.findViewById(R.id.zoom_out_satellite).performClick();
        satellite.findViewById(R.id.zoom_out_satellite).performClick();
        assertEquals(15f, map.getCameraPosition().zoom, 0f);

        // Recentring returns the marker, its title and the camera to HERE and resets the zoom to
        // 16. This undoes both the tap and the zoom changes.
        satellite.findViewById(R.id.satellite_view_current_location).performClick();
        Device.pass(2000);
        assertEquals(HERE, marker.getPosition());
        assertEquals("Trafalgar Square, London", marker.getTitle());
        assertEquals(HERE, map.getCameraPosition().target);
        assertEquals(16f, map.getCameraPosition().zoom, 0f);

        satellite.findViewById(R.id.btn_remove_ads).performClick();
        assertEquals(PremiumActivity.class.getName(), SplashTest.next(satellite).getComponent().getClassName());
        satellite.findViewById(R.id.back_arrow).performClick();
        assertTrue(satellite.isFinishing());
    }

    @Test
    public void modeSwitchesNightAndRetroStylesAndTheTypeDialogSetsHybridSatelliteTerrain() throws Exception {
        ActivitySatelliteView satellite = launch();
        GoogleMap map = MapScreens.map(satellite, MAP);
        View mode = satellite.findViewById(R.id.satellite_view_mode_change);
        // From satellite, the first press of the mode button switches to the normal map with the
        // night style. The second press gives retro and the third gives night again, so later
        // presses alternate between the two.
        mode.performClick();
        Device.pass(2000);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        assertEquals(raw(satellite, R.raw.mapstyle_night), style(map));
        mode.performClick();
        Device.pass(2000);
        assertEquals(raw(satellite, R.raw.mapstyle_retro), style(map));
        mode.performClick();
        Device.pass(2000);
        assertEquals(raw(satellite, R.raw.mapstyle_night), style(map));

        int[] choices = {R.id.iv_hybrid, R.id.iv_satellite, R.id.iv_terrain};
        int[] types = {GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN};
        // Choosing a type closes the dialog, so each round opens it again. The two arrays pair
        // each choice with the map type it must set.
        for (int i = 0; i < choices.length; i++) {
            satellite.findViewById(R.id.satellite_view_map_type).performClick();
            Device.pass(2000);
            assertTrue(satellite.getMapTypeDialog().isShowing());
            satellite.getMapTypeDialog().findViewById(choices[i]).performClick();
            assertEquals(types[i], map.getMapType());
            assertFalse(satellite.getMapTypeDialog().isShowing());
        }
    }

    @Test
    public void searchOffersServerSuggestionsAndMovesTheMarkerToThePlaceFound() {
        ActivitySatelliteView satellite = launch();
        satellite.findViewById(R.id.satellite_view_search).performClick();
        Device.pass(2000);
        assertTrue(satellite.searchTrafficDialog.isShowing());

        AutoCompleteTextView field = satellite.searchTrafficAutoTextLocation;
        field.setText("lo");
        Device.waitFor(() -> !suggestions(field).isEmpty());
        // The query "lo" yields these four names in the order given, and the comparison fails if
        // that order changes.
        assertEquals(Arrays.asList("London", "Barcelona", "Oslo", "Los Angeles"), suggestions(field));

        field.setText("Paris");
        // Confirming finds the typed place through the geocoder, closes the dialog, moves both
        // marker and camera to Paris, and titles the marker with the typed name.
        satellite.searchTrafficDialog.findViewById(R.id.btn_ok_traffic_dialog).performClick();
        Device.pass(2000);
        assertFalse(satellite.searchTrafficDialog.isShowing());
        assertEquals(PARIS, satellite.getMarker().getPosition());
        assertEquals("Paris", satellite.getMarker().getTitle());
        assertEquals(PARIS, MapScreens.map(satellite, MAP).getCameraPosition().target);
    }

    @Test
    public void arrowsUnfoldAndFoldTheButtonPanel() {
        ActivitySatelliteView satellite = launch();
        View panel = satellite.findViewById(R.id.main_buttons_panel);
        View up = satellite.findViewById(R.id.arrow_anim_forward), down = satellite.findViewById(R.id.arrow_anim_back);
        // The panel starts folded, shifted down by 60% of its height; a 200 px panel, for example,
        // sits 120 px low. The 1 px tolerance absorbs float rounding, and unfolding brings the
        // offset to zero and swaps which arrow is visible.
        float folded = panel.getHeight() * 0.6f;
        assertTrue(panel.getHeight() > 0);
        assertEquals(folded, panel.getTranslationY(), 1f);

        up.performClick();
        Device.pass(500);
        assertEquals(0f, panel.getTranslationY(), 0f);
        assertEquals(View.GONE, up.getVisibility());
        assertEquals(View.VISIBLE, down.getVisibility());

        down.performClick();
        Device.pass(500);
        assertEquals(folded, panel.getTranslationY(), 1f);
        assertEquals(View.VISIBLE, up.getVisibility());
        assertEquals(View.GONE, down.getVisibility());
    }

    @Test
    public void captureSavesTheMapAsJpegRecordsItAndSharesTheImage() throws Exception {
        // Storage permission is granted before launch so the capture can be written. After
        // sharing, the image file is read from the share intent, and storedOnce checks its saved
        // record with the value "4" and HERE's coordinates.
        MapScreens.grantStorage();
        ActivitySatelliteView satellite = launch();
        satellite.findViewById(R.id.satellite_view_capture).performClick();
        Device.pass(2000);
        assertTrue(satellite.shareDialog.isShowing());

        satellite.shareDialog.findViewById(R.id.btn_share).performClick();
        Device.pass(2000);
        assertFalse(satellite.shareDialog.isShowing());
        File image = MapScreens.sharedImage(MapScreens.shared(satellite));
        MapScreens.storedOnce(image.getPath(), "4", HERE.latitude, HERE.longitude);
    }

    @Test
    public void openedAsAShareWithoutCoordinatesItMarksTheDevice() {
        // With the share flag set and no coordinates in the intent, the marker falls back to the
        // device location.
        assertEquals(HERE, launch(new Intent().putExtra("shareFromSatellite", true)).getMarker().getPosition());
    }

    private static ActivitySatelliteView launch() {
        return launch(null);
    }

    private static ActivitySatelliteView launch(Intent intent) {
        // Places and the device location are registered before the activity is built because its
        // startup reads them. The 100 ms pass lets that startup work run before the test looks at
        // the screen, and a null intent builds with Robolectric's default launch intent.
        FakeGeocoder.addPlace("Trafalgar Square, London", HERE.latitude, HERE.longitude);
        FakeGeocoder.addPlace("Charing Cross", HERE.latitude, HERE.longitude + 0.0015);
        FakeGeocoder.addPlace("Paris", PARIS.latitude, PARIS.longitude);
        Device.locateAt(HERE.latitude, HERE.longitude);
        ActivitySatelliteView satellite = Robolectric.buildActivity(ActivitySatelliteView.class, intent).setup().get();
        Device.pass(100);
        return satellite;
    }

    private static String raw(ActivitySatelliteView satellite, int id) throws Exception {
        // Reads the whole raw style resource as UTF-8 text, so it can be compared exactly with the
        // JSON the map holds.
        try (InputStream in = satellite.getResources().openRawResource(id)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The style JSON the map was last given (the map keeps it; it has no getter). */
    private static String style(GoogleMap map) throws Exception {
        // If either private field is renamed, getDeclaredField throws NoSuchFieldException and
        // every style assertion fails.
        Field style = GoogleMap.class.getDeclaredField("mapStyle");
        style.setAccessible(true);
        Field json = MapStyleOptions.class.getDeclaredField("json");
        json.setAccessible(true);
        return (String) json.get(style.get(map));
    }
}
