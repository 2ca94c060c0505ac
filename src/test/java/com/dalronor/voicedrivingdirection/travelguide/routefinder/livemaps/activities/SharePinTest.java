/*
 * Drives ActivityShareMapLink under Robolectric, with FakeGeocoder as a shadow. Each test sets the
 * device location with Device.locateAt before the activity is built, lets time run with
 * Device.pass, and then reads the map marker. The first test opens the screen as a share with no
 * coordinates and expects the marker on the device. The second moves the marker by tapping the
 * map, then checks the share dialog text, the plain-text share intent and the stored record, and
 * finally sends the marker back to the device.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.content.Intent;
import android.widget.TextView;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.testing.Device;
import app.testing.FakeGeocoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class SharePinTest {
    /**
     * The asserts compare LatLng by equality, so the marker must carry exactly these two doubles,
     * not merely a nearby point.
     */
    private static final LatLng HERE = new LatLng(51.50809, -0.12804);

    @Test
    public void openedAsAShareWithoutCoordinatesItMarksTheDevice() {
        Device.locateAt(HERE.latitude, HERE.longitude);
        // Only the "shareFromPin" flag is set and no coordinates are passed, so the marker is
        // expected to fall back to the device fix.
        Intent share = new Intent().putExtra("shareFromPin", true);
        ActivityShareMapLink pin = Robolectric.buildActivity(ActivityShareMapLink.class, share).setup().get();
        Device.pass(100);
        assertEquals(HERE, pin.getMarker().getPosition());
    }

    @Test
    public void shareSendsAMapsLinkToTheMarkerAndRecordsIt() {
        FakeGeocoder.addPlace("Trafalgar Square, London", HERE.latitude, HERE.longitude);
        Device.locateAt(HERE.latitude, HERE.longitude);
        ActivityShareMapLink pin = Robolectric.buildActivity(ActivityShareMapLink.class).setup().get();
        Device.pass(100);
        assertEquals(HERE, pin.getMarker().getPosition());
        // Taps the map view at 75% across and 25% down; any point other than HERE will do, since
        // the test only needs the marker to have moved.
        MapScreens.tap(pin, R.id.google_map_link_share, 0.75f, 0.25f);
        LatLng tapped = pin.getMarker().getPosition();
        assertNotEquals(HERE, tapped);

        pin.findViewById(R.id.btn_share_link).performClick();
        Device.pass(2000);
        assertTrue(pin.dialog.isShowing());
        String pinText = "Latitude: " + tapped.latitude + "\nLongitude: " + tapped.longitude + "\n"
                + "http://maps.google.com/maps?daddr=" + tapped.latitude + "," + tapped.longitude;
        assertEquals(pinText, ((TextView) pin.dialog.findViewById(R.id.tv_share_address_popup)).getText().toString());

        pin.dialog.findViewById(R.id.btn_share_address).performClick();
        Device.pass(2000);
        Intent send = MapScreens.shared(pin);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Only the start (pin text plus a newline) and the end (the Play Store link with this
        // package name) are checked; anything between them is free.
        assertTrue(text, text.startsWith(pinText + "\n"));
        assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=" + pin.getPackageName()));
        assertFalse(pin.dialog.isShowing());
        MapScreens.storedOnce(pinText, "3", tapped.latitude, tapped.longitude);

        // The current-location button has to return the marker to the device fix, undoing the
        // earlier tap.
        pin.findViewById(R.id.share_link_current_location).performClick();
        Device.pass(2000);
        assertEquals(HERE, pin.getMarker().getPosition());
    }
}
