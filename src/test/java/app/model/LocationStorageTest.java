/*
 * Checks that saved locations persist across simulated restarts and then appear on the
 * saved-locations screen. restart empties the static in-memory list and calls loadDefaults, so any
 * item seen afterwards must have been reloaded from storage. The test saves two items and
 * restarts, then saves a third and restarts again. It expects the three items in save order, then
 * opens ActivitySavedLocations and compares the rows.
 */
package app.model;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivitySavedLocations;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.testing.Device;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LocationStorageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A new process: the in-memory list is gone and the storage is initialised again. */
    private void restart() {
        LocationStorage.savedLocations = new ArrayList<>();
        LocationStorage.Companion.loadDefaults(app);
    }

    private static List<Object> types() {
        List<Object> types = new ArrayList<>();
        // The cast means each stored entry must come back as a Map. Only its itemType value is
        // kept.
        for (Object item : LocationStorage.Companion.loadLocationList("saveLocation")) types.add(((Map<?, ?>) item).get("itemType"));
        return types;
    }

    @Test
    public void savesAcrossRestartsKeepEveryEarlierItemAndTheSavedScreenListsThem() {
        restart();
        // The fourth constructor argument is the value that types() later reads back as itemType.
        LocationStorage.Companion.saveLocation("saveLocation", new LocationSaveModel("10 Downing St, London", "01-Mar-2024", "10:15", "1", "51.5034", "-0.1276"));
        LocationStorage.Companion.saveLocation("saveLocation", new LocationSaveModel("Latitude: 40.7\nLongitude: -74.0\n", "02-Mar-2024", "11:30", "3", "40.7", "-74.0"));
        restart();
        assertEquals(List.of("1", "3"), types());

        // This save happens after a restart, so it must append to the reloaded list, not replace
        // it.
        LocationStorage.Companion.saveLocation("saveLocation", new LocationSaveModel("Rue de Rivoli, Paris", "03-Mar-2024", "12:45", "1", "48.86", "2.35"));
        restart();
        assertEquals(List.of("1", "3", "1"), types());

        ActivitySavedLocations screen = Robolectric.buildActivity(ActivitySavedLocations.class).setup().get();
        // Lets posted work, such as the list's first layout, run before the rows are read.
        Device.pass(100);
        RecyclerView list = screen.findViewById(R.id.rv_saved_locations);
        String[] shown = {"10 Downing St, London", "Latitude: 40.7\nLongitude: -74.0\n", "Rue de Rivoli, Paris"};
        assertEquals(shown.length, list.getChildCount());
        // Rows are matched by position, so the screen must list the items in save order, oldest
        // first.
        for (int i = 0; i < shown.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(shown[i], ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        }
        // Only the last row's date is checked. It must be the date given to the third save.
        assertEquals("03-Mar-2024", ((TextView) list.getChildAt(2).findViewById(R.id.tv_date)).getText().toString());
    }
}
