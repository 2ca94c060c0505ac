/*
 * Drives ActivityShareMapScreenShot under Robolectric with FakeGeocoder as a shadow, covering the
 * paths a share can take. With storage granted, the share saves an image, records it and shares
 * it. Without storage, the activity asks for both storage permissions and opens the dialog only
 * once both are granted. When the image cannot be written, nothing is shared or stored. The launch
 * helpers fix the order every test relies on: register the place, locate the device, build the
 * activity, then let time pass so the marker is placed.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.testing.Device;
import app.testing.FakeGeocoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class ShareScreenshotTest {
    private static final LatLng HERE = new LatLng(51.50809, -0.12804);

    @Test
    public void shareSavesTheMapAsJpegRecordsItAndSharesTheImageRemoveAdsAndBack() throws Exception {
        // Storage is granted before launch so the share button goes straight to the dialog; the
        // second test covers the path without it.
        MapScreens.grantStorage();
        ActivityShareMapScreenShot shot = launch();
        // The title comes from the place that launch() registers with FakeGeocoder at the same
        // coordinates as the device.
        assertEquals("Trafalgar Square, London", shot.getMarker().getTitle());
        shot.findViewById(R.id.btn_share_screen_shot).performClick();
        Device.pass(2000);
        assertTrue(shot.dialog.isShowing());

        shot.dialog.findViewById(R.id.btn_share).performClick();
        Device.pass(2000);
        assertFalse(shot.dialog.isShowing());
        // The record is checked with the saved image's path and the code "2", together with the
        // marker position.
        File image = MapScreens.sharedImage(MapScreens.shared(shot));
        MapScreens.storedOnce(image.getPath(), "2", HERE.latitude, HERE.longitude);

        shot.findViewById(R.id.btn_remove_ads).performClick();
        // SplashTest.next skips permission-request intents, so the first real screen started here
        // must be PremiumActivity.
        assertEquals(PremiumActivity.class.getName(), SplashTest.next(shot).getComponent().getClassName());
        shot.findViewById(R.id.back_arrow).performClick();
        assertTrue(shot.isFinishing());
    }

    @Test
    public void withoutStorageShareAsksForItAndOpensTheDialogOnlyWhenGranted() {
        ActivityShareMapScreenShot shot = launch();
        shot.findViewById(R.id.btn_share_screen_shot).performClick();
        Device.pass(2000);
        // The request must name write first and read second; the result arrays below are matched
        // to these names by index.
        ShadowActivity.PermissionsRequest asked = shadowOf(shot).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(asked.requestedPermissions));

        // Here write is granted and read is denied, so the request counts as refused: a toast
        // appears and no activity is started.
        int[] denied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        shot.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(SplashTest.next(shot));

        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Once both are granted, the dialog opens straight from the permission result, without a
        // second tap on share.
        shot.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertTrue(shot.dialog.isShowing());
    }

    @Test
    public void whenTheImageCannotBeWrittenItSaysSoAndNothingIsSharedOrRecorded() throws Exception {
        MapScreens.grantStorage();
        // A plain file takes the DalroNorApp name under the public Downloads directory, so no
        // folder can be made at that path. createNewFile returning true proves the file is new,
        // and mkdirs makes sure Downloads exists first.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "DalroNorApp");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        ActivityShareMapScreenShot shot = launch();
        shot.findViewById(R.id.btn_share_screen_shot).performClick();
        Device.pass(2000);
        shot.dialog.findViewById(R.id.btn_share).performClick();
        Device.pass(2000);
        assertEquals("Screenshot not saved", ShadowToast.getTextOfLatestToast());
        assertNull(SplashTest.next(shot));
        // Nothing may be recorded when saving fails, not just nothing shared.
        assertTrue(MapScreens.stored().isEmpty());
    }

    @Test
    public void openedAsAShareWithoutCoordinatesItMarksTheDevice() {
        // Only the "shareFromMap" flag is passed, with no coordinates, so the marker has to sit on
        // the device fix.
        assertEquals(HERE, launch(new Intent().putExtra("shareFromMap", true)).getMarker().getPosition());
    }

    /**
     * A null intent builds the activity as if it were launched with no extras.
     */
    private static ActivityShareMapScreenShot launch() {
        return launch(null);
    }

    /**
     * Each call registers the place again before setup, so tests do not depend on the order in
     * which they run.
     */
    private static ActivityShareMapScreenShot launch(Intent intent) {
        FakeGeocoder.addPlace("Trafalgar Square, London", HERE.latitude, HERE.longitude);
        Device.locateAt(HERE.latitude, HERE.longitude);
        ActivityShareMapScreenShot shot = Robolectric.buildActivity(ActivityShareMapScreenShot.class, intent).setup().get();
        Device.pass(100);
        return shot;
    }
}
