/*
 * Tests the route finder screen using a fake geocoder, whose places each test adds, and a
 * LocalGeoNames rule that supplies field suggestions. Typing a known place makes its field suggest
 * it. With both fields filled, the find button opens a dialog whose yes button sends a
 * driving-directions intent built from the geocoded coordinates. With either field empty, a toast
 * asks for both locations instead and no dialog opens.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.content.Intent;
import android.widget.AutoCompleteTextView;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.testing.Device;
import app.testing.FakeGeocoder;

import static com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.LocalGeoNames.suggestions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class RouteFinderTest {
    @Rule
    public final LocalGeoNames geoNames = new LocalGeoNames();

    @Test
    public void bothFieldsSuggestAndYesOpensDirectionsBetweenThem() {
        FakeGeocoder.addPlace("Lisbon", 38.71667, -9.13333);
        FakeGeocoder.addPlace("Madrid", 40.4165, -3.70256);
        ActivityRouteFinder finder = Robolectric.buildActivity(ActivityRouteFinder.class).setup().get();
        AutoCompleteTextView start = finder.findViewById(R.id.tv_gps_nav_start_addr);
        AutoCompleteTextView destination = finder.findViewById(R.id.et_gps_nav_dest_add);

        start.setText("Lisbon");
        // Suggestions appear only after some delay, so the test waits until the list is non-empty
        // before comparing it.
        Device.waitFor(() -> !suggestions(start).isEmpty());
        assertEquals(Collections.singletonList("Lisbon"), suggestions(start));
        destination.setText("Madrid");
        Device.waitFor(() -> !suggestions(destination).isEmpty());
        assertEquals(Collections.singletonList("Madrid"), suggestions(destination));

        finder.findViewById(R.id.btn_route_find).performClick();
        Device.pass(2000);
        assertTrue(finder.gpsDialog.isShowing());
        finder.gpsDialog.findViewById(R.id.btn_yes).performClick();
        Intent directions = shadowOf(finder).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", directions.getPackage());
        // The start coordinates go in saddr and the destination in daddr, exactly as added to the
        // geocoder: Lisbon gives 38.71667,-9.13333 and Madrid gives 40.4165,-3.70256.
        assertEquals("http://maps.google.com/maps?saddr=38.71667,-9.13333&daddr=40.4165,-3.70256&mode=driving", directions.getDataString());
        assertFalse(finder.gpsDialog.isShowing());
    }

    @Test
    public void findRouteWithAFieldEmptyAsksForBoth() {
        ActivityRouteFinder finder = Robolectric.buildActivity(ActivityRouteFinder.class).setup().get();
        finder.findViewById(R.id.btn_route_find).performClick();
        // With nothing typed, the toast is already shown on the click, with no wait needed.
        assertEquals("select locations to find route", ShadowToast.getTextOfLatestToast());

        ((AutoCompleteTextView) finder.findViewById(R.id.tv_gps_nav_start_addr)).setText("Lisbon");
        // Resetting the toast record makes the next assertion prove a new toast was shown for the
        // half-filled case, not the earlier one.
        ShadowToast.reset();
        finder.findViewById(R.id.btn_route_find).performClick();
        Device.pass(2000);
        assertEquals("select locations to find route", ShadowToast.getTextOfLatestToast());
        // Even after the wait, a single filled field never opens the confirmation dialog.
        assertFalse(finder.gpsDialog.isShowing());
    }

    @Test
    public void removeAdsAndBack() {
        ActivityRouteFinder finder = Robolectric.buildActivity(ActivityRouteFinder.class).setup().get();
        finder.findViewById(R.id.btn_remove_ads).performClick();
        // Remove-ads starts the premium screen, and the back arrow then finishes the route finder.
        assertEquals(PremiumActivity.class.getName(), shadowOf(finder).getNextStartedActivity().getComponent().getClassName());
        finder.findViewById(R.id.back_arrow).performClick();
        assertTrue(finder.isFinishing());
    }
}
