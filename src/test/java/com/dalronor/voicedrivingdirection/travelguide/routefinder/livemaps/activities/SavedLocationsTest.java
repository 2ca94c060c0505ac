/*
 * Checks the saved-locations list against what share screens store. Items are written through
 * LocationStorage, each after loadDefaults, and then the list screen is built and its RecyclerView
 * rows are read back by position. Address items and screenshot items use different row layouts
 * with their own view ids. Tapping a row of either kind reloads the native ad id from default
 * preferences. An empty store gives an empty list, while the header buttons still work.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.model.LocationSaveModel;
import app.model.LocationScreenShotModel;
import app.model.LocationStorage;
import app.settings.AdUnitIds;
import app.testing.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedLocationsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Saves one item the way a share screen does: the screen opens (loadDefaults), then saves. */
    private void saveFromShareScreen(Object item) {
        LocationStorage.Companion.loadDefaults(app);
        LocationStorage.Companion.saveLocation("saveLocation", item);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEverySavedItemAndRowTapsReloadAdIds() throws Exception {
        // A real 8 by 8 PNG is written so the screenshot row has a file to decode. The width check
        // below shows the image was loaded from this file.
        File shot = new File(app.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        saveFromShareScreen(new LocationSaveModel("10 Downing St, London", "01-Mar-2024", "10:15 AM", "1", "51.5034", "-0.1276"));
        saveFromShareScreen(new LocationScreenShotModel(shot.getAbsolutePath(), "02-Mar-2024", "11:30 AM", "2", "48.85", "2.35"));
        // This pin item's address text is the coordinate lines themselves, and it is shown in the
        // same row layout as a plain address.
        saveFromShareScreen(new LocationSaveModel("Latitude: 40.7\nLongitude: -74.0\n", "03-Mar-2024", "12:45 PM", "3", "40.7", "-74.0"));

        ActivitySavedLocations screen = Robolectric.buildActivity(ActivitySavedLocations.class).setup().get();
        Device.pass(100);
        RecyclerView list = screen.findViewById(R.id.rv_saved_locations);
        assertEquals(3, list.getChildCount());
        // Rows are taken by position, so this relies on the list showing items in the order they
        // were saved.
        View address = list.getChildAt(0), screenshot = list.getChildAt(1), pin = list.getChildAt(2);
        assertEquals("10 Downing St, London", text(address, R.id.tv_address));
        assertEquals("01-Mar-2024", text(address, R.id.tv_date));
        assertEquals("10:15 AM", text(address, R.id.tv_time));
        Bitmap image = ((BitmapDrawable) ((ImageView) screenshot.findViewById(R.id.iv_map_screen_shot)).getDrawable()).getBitmap();
        assertEquals(8, image.getWidth());
        assertEquals("02-Mar-2024", text(screenshot, R.id.tv_date_screen_shot));
        assertEquals("11:30 AM", text(screenshot, R.id.tv_time_screen_shot));
        assertEquals("Latitude: 40.7\nLongitude: -74.0\n", text(pin, R.id.tv_address));
        assertEquals("12:45 PM", text(pin, R.id.tv_time));

        // A tap on either kind of row reloads the ad unit ids from the settings.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("fb_native5_gps", "native-5").commit();
        // The cached id is emptied before each tap, so the assertion proves the tap reloaded it
        // from preferences, once for each row layout.
        AdUnitIds.fbNative5Id = "";
        address.findViewById(R.id.fl_main).performClick();
        assertEquals("native-5", AdUnitIds.Companion.getFbNative5Id());
        AdUnitIds.fbNative5Id = "";
        screenshot.findViewById(R.id.fl_main2).performClick();
        assertEquals("native-5", AdUnitIds.Companion.getFbNative5Id());
    }

    @Test
    public void emptyStoreShowsEmptyListAndHeaderButtonsWork() {
        LocationStorage.Companion.loadDefaults(app);
        ActivitySavedLocations screen = Robolectric.buildActivity(ActivitySavedLocations.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_saved_locations);
        // With only the defaults loaded and nothing saved, the list shows no rows.
        assertEquals(0, list.getChildCount());

        screen.findViewById(R.id.btn_remove_ads).performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.back_arrow).performClick();
        assertTrue(screen.isFinishing());
    }
}
