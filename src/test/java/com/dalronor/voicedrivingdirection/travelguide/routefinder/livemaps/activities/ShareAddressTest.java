/*
 * Tests the share-address screen, where a map marker and an address label follow the device
 * location, or the last map tap, through a fake geocoder. With an address known, the share button
 * opens a dialog that repeats it. The dialog's share button sends a plain-text intent (the
 * address, then the store link) and saves the location, while cancel closes it with nothing sent
 * or saved. With no address, share opens nothing. launch() places the device at HERE before
 * building the activity.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.app.Dialog;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class ShareAddressTest {
    private static final LatLng HERE = new LatLng(51.50809, -0.12804);
    private static final int MAP = R.id.google_map_share_address_gps;

    @Test
    public void theShownAddressFollowsTapsAndShareSendsAndRecordsIt() {
        // Places are registered before launch so the startup lookup at HERE finds a name.
        FakeGeocoder.addPlace("Trafalgar Square, London", HERE.latitude, HERE.longitude);
        FakeGeocoder.addPlace("Charing Cross", HERE.latitude, HERE.longitude + 0.0015);
        ActivityShareMapAddress share = launch();
        TextView address = share.findViewById(R.id.tv_share_address);
        assertEquals("Trafalgar Square, London", address.getText().toString());
        assertEquals(HERE, share.addressMarker.getPosition());

        // The tap moves the marker, and both the label and the marker title take the new geocoded
        // name. The tapped position is kept for the stored-record check.
        MapScreens.tap(share, MAP, 0.75f, 0.5f);
        assertEquals("Charing Cross", address.getText().toString());
        assertEquals("Charing Cross", share.addressMarker.getTitle());
        LatLng tapped = share.addressMarker.getPosition();

        share.findViewById(R.id.btn_share_address).performClick();
        Device.pass(2000);
        Dialog dialog = share.shareDialog;
        assertTrue(dialog.isShowing());
        assertEquals("Charing Cross", ((TextView) dialog.findViewById(R.id.tv_share_address_popup)).getText().toString());

        dialog.findViewById(R.id.btn_share_address).performClick();
        Device.pass(2000);
        Intent send = MapScreens.shared(share);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Charing Cross\n"));
        // The message ends with the store page for this app, built from its package name.
        assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=" + share.getPackageName()));
        assertFalse(dialog.isShowing());
        // The saved record carries the address, the value "1" and the tapped coordinates rather
        // than HERE.
        MapScreens.storedOnce("Charing Cross", "1", tapped.latitude, tapped.longitude);
    }

    @Test
    public void withNoAddressShareDoesNothingAndCancelClosesTheDialogUnshared() {
        ActivityShareMapAddress share = launch();
        TextView address = share.findViewById(R.id.tv_share_address);
        // No place is registered yet, so the startup lookup finds no name and the label stays
        // empty. Share then opens no dialog.
        assertEquals("", address.getText().toString());
        share.findViewById(R.id.btn_share_address).performClick();
        Device.pass(2000);
        assertFalse(share.shareDialog.isShowing());

        FakeGeocoder.addPlace("Trafalgar Square, London", HERE.latitude, HERE.longitude);
        // Adding the place and tapping the centre gives the label a name, which lets share open
        // the dialog.
        MapScreens.tap(share, MAP, 0.5f, 0.5f);
        assertEquals("Trafalgar Square, London", address.getText().toString());
        share.findViewById(R.id.btn_share_address).performClick();
        Device.pass(2000);
        assertTrue(share.shareDialog.isShowing());
        share.shareDialog.findViewById(R.id.btn_share_address_cancel).performClick();
        Device.pass(2000);
        assertFalse(share.shareDialog.isShowing());
        // A null next activity and an empty store show that cancel neither sent nor saved
        // anything.
        assertNull(SplashTest.next(share));
        assertTrue(MapScreens.stored().isEmpty());
    }

    @Test
    public void openedAsAShareWithoutCoordinatesItShowsTheDevicesAddress() {
        FakeGeocoder.addPlace("Trafalgar Square, London", HERE.latitude, HERE.longitude);
        ActivityShareMapAddress share = launch(new Intent().putExtra("shareFromAddress", true));
        // The share flag with no coordinates makes the screen use the device location for both the
        // marker and the address.
        assertEquals(HERE, share.addressMarker.getPosition());
        assertEquals("Trafalgar Square, London", ((TextView) share.findViewById(R.id.tv_share_address)).getText().toString());
    }

    private static ActivityShareMapAddress launch() {
        return launch(null);
    }

    private static ActivityShareMapAddress launch(Intent intent) {
        // The location is set before the build because the screen reads it during startup.
        Device.locateAt(HERE.latitude, HERE.longitude);
        ActivityShareMapAddress share = Robolectric.buildActivity(ActivityShareMapAddress.class, intent).setup().get();
        Device.pass(100);
        return share;
    }
}
