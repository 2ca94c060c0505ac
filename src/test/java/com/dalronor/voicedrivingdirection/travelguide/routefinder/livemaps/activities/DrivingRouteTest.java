/*
 * Robolectric tests of the driving-route screen, run with FakeGeocoder as the geocoder shadow and
 * a local GeoNames server supplied by the rule. Each test calls launch, which registers the
 * geocoder places and the device location before building the activity. Each test then drives the
 * screen by clicking its views and checks markers, camera and the intents it starts. Private
 * marker fields are read by reflection, the map comes from its fragment's callback, and on-screen
 * text is found by walking the view tree.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;

import app.testing.Device;
import app.testing.FakeGeocoder;

import static com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.LocalGeoNames.suggestions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class DrivingRouteTest {
    /**
     * Used twice: as the intent the package manager is told to resolve to the store, and as the
     * data string the started activity must carry.
     */
    private static final String MAPS_STORE_PAGE = "https://play.google.com/store/apps/details?id=com.google.android.apps.maps";

    /**
     * JUnit runs the rule's before and after around each test, so the suggestion server and its
     * base-URL property exist only while a test runs.
     */
    @Rule
    public final LocalGeoNames geoNames = new LocalGeoNames();

    @Test
    public void findAndNavigateOpenDirectionsFromHereToTheTypedPlace() throws Exception {
        ActivityDrivingRoute route = launch();
        // The device location and the Trafalgar Square place share coordinates, so the current
        // marker carries that place's title.
        Marker here = marker(route, "currentMarker");
        assertEquals("Trafalgar Square, London", here.getTitle());
        assertEquals(new LatLng(51.50809, -0.12804), here.getPosition());

        AutoCompleteTextView destination = route.findViewById(R.id.atctv_gps_nav_dest_add);
        destination.setText("lo");
        // Suggestions arrive from the server after typing, so the test waits until the drop-down
        // has items instead of reading it at once.
        Device.waitFor(() -> !suggestions(destination).isEmpty());
        // For "lo" the list holds four names in the server's order, including names where "lo" is
        // not at the start, such as "Barcelona" and "Oslo".
        assertEquals(Arrays.asList("London", "Barcelona", "Oslo", "Los Angeles"), suggestions(destination));

        destination.setText("Paris");
        route.findViewById(R.id.btn_find).performClick();
        Device.pass(2000);
        assertEquals("Paris", marker(route, "destinationMarker").getTitle());
        LatLng centre = map(route).getCameraPosition().target;
        // With both markers placed, the camera target must lie strictly between them: latitude
        // between Paris 48.85341 and here 51.50809, longitude between -0.12804 and 2.3488.
        assertTrue(centre.latitude > 48.85341 && centre.latitude < 51.50809);
        assertTrue(centre.longitude > -0.12804 && centre.longitude < 2.3488);

        route.findViewById(R.id.btn_navigation).performClick();
        Device.pass(2000);
        assertTrue(route.navigationDialog.isShowing());
        route.navigationDialog.findViewById(R.id.btn_yes).performClick();
        Intent directions = shadowOf(route).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("com.google.android.apps.maps", directions.getPackage());
        // saddr is the device location and daddr the Paris place registered in launch, each
        // written as latitude,longitude, followed by mode=driving.
        assertEquals("http://maps.google.com/maps?saddr=51.50809,-0.12804&daddr=48.85341,2.3488&mode=driving", directions.getDataString());
        assertFalse(route.navigationDialog.isShowing());
    }

    @Test
    public void anUnknownPlaceIsNotFoundAndChangesNothing() throws Exception {
        ActivityDrivingRoute route = launch();
        // The camera position is taken before the search so that target and zoom can be compared
        // exactly afterwards, with a zoom tolerance of 0.
        CameraPosition before = map(route).getCameraPosition();
        ((AutoCompleteTextView) route.findViewById(R.id.atctv_gps_nav_dest_add)).setText("Atlantis");

        route.findViewById(R.id.btn_find).performClick();
        Device.pass(2000);
        // A place FakeGeocoder was never given leaves the destination field null.
        assertNull(marker(route, "destinationMarker"));
        assertEquals(before.target, map(route).getCameraPosition().target);
        assertEquals(before.zoom, map(route).getCameraPosition().zoom, 0f);

        route.findViewById(R.id.btn_navigation).performClick();
        Device.pass(2000);
        route.navigationDialog.findViewById(R.id.btn_yes).performClick();
        Device.pass(100);
        // With no destination found, answering yes starts nothing and puts the not-found message
        // in view, which is located by a walk from the decor view.
        assertNull(shadowOf(route).getNextStartedActivity());
        assertTrue(shows(route.getWindow().getDecorView(), "given location not found"));
    }

    @Test
    public void withoutTheMapsAppYesOpensItsStorePageAndNoJustCloses() {
        ActivityDrivingRoute route = launch();
        // With checkActivities(true), only intents that something resolves can be started, and the
        // only resolver added here is the store listing for the maps page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        shadowOf(route.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(MAPS_STORE_PAGE)), store);
        ((AutoCompleteTextView) route.findViewById(R.id.atctv_gps_nav_dest_add)).setText("Paris");

        route.findViewById(R.id.btn_navigation).performClick();
        Device.pass(2000);
        // No closes the dialog without starting anything.
        route.navigationDialog.findViewById(R.id.btn_no).performClick();
        assertFalse(route.navigationDialog.isShowing());
        assertNull(shadowOf(route).getNextStartedActivity());

        route.findViewById(R.id.btn_navigation).performClick();
        Device.pass(2000);
        route.navigationDialog.findViewById(R.id.btn_yes).performClick();
        // Yes ends with the store page started, because no maps app is registered.
        assertEquals(MAPS_STORE_PAGE, shadowOf(route).getNextStartedActivity().getDataString());
    }

    @Test
    public void recentreRemoveAdsAndBack() {
        ActivityDrivingRoute route = launch();
        ((AutoCompleteTextView) route.findViewById(R.id.atctv_gps_nav_dest_add)).setText("Paris");
        route.findViewById(R.id.btn_find).performClick();
        Device.pass(2000);

        route.findViewById(R.id.btn_current_location).performClick();
        Device.pass(2000);
        // After a destination search, the current-location button brings the camera back to the
        // device position at zoom 16.
        assertEquals(new LatLng(51.50809, -0.12804), map(route).getCameraPosition().target);
        assertEquals(16f, map(route).getCameraPosition().zoom, 0f);

        route.findViewById(R.id.btn_remove_ads).performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(route).getNextStartedActivity().getComponent().getClassName());
        route.findViewById(R.id.back_arrow).performClick();
        assertTrue(route.isFinishing());
    }

    /**
     * Places must be registered and the device located before the activity is built, because setup
     * runs create, start and resume in one call. FakeGeocoder.addPlace is called again on every
     * launch.
     */
    private static ActivityDrivingRoute launch() {
        FakeGeocoder.addPlace("Trafalgar Square, London", 51.50809, -0.12804);
        FakeGeocoder.addPlace("Paris", 48.85341, 2.3488);
        Device.locateAt(51.50809, -0.12804);
        ActivityDrivingRoute route = Robolectric.buildActivity(ActivityDrivingRoute.class).setup().get();
        Device.pass(100);
        return route;
    }

    /**
     * The one-slot array lets the lambda store the map. Device.pass(0) is called before the slot
     * is read, and null is returned if the callback has not run.
     */
    private static GoogleMap map(ActivityDrivingRoute route) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) route.getSupportFragmentManager().findFragmentById(R.id.google_map_gps)).getMapAsync(m -> map[0] = m);
        Device.pass(0);
        return map[0];
    }

    /**
     * Reads a private field of the activity by name. A field never assigned yields null, which the
     * not-found test relies on.
     */
    private static Marker marker(ActivityDrivingRoute route, String field) throws Exception {
        Field f = ActivityDrivingRoute.class.getDeclaredField(field);
        f.setAccessible(true);
        return (Marker) f.get(route);
    }

    /**
     * Depth-first search for a TextView whose text equals the string; contentEquals compares the
     * CharSequence, so styled text matches too. A match counts only if its view is shown, and an
     * unshown match does not stop the search of its siblings.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
