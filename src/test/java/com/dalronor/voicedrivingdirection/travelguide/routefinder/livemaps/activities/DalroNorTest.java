/*
 * Drives the destination field of ActivityDalroNor. Typing "new" must bring exactly two
 * suggestions, served through the LocalGeoNames rule. Picking the second one must put its text in
 * the field and hide the soft keyboard.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.testing.Device;

import static com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.LocalGeoNames.suggestions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DalroNorTest {
    /**
     * A JUnit rule, so it is set up before each test and torn down after it.
     */
    @Rule
    public final LocalGeoNames geoNames = new LocalGeoNames();

    @Test
    public void typingSuggestsPlacesAndPickingOneHidesTheKeyboard() {
        ActivityDalroNor navigation = Robolectric.buildActivity(ActivityDalroNor.class).setup().get();
        AutoCompleteTextView destination = navigation.findViewById(R.id.et_gps_nav_dest_add);
        InputMethodManager keyboard = (InputMethodManager) navigation.getSystemService(Context.INPUT_METHOD_SERVICE);
        destination.requestFocus();
        // The keyboard is shown first, so the final check shows that picking an item hid it.
        keyboard.showSoftInput(destination, 0);

        destination.setText("new");
        // Suggestions arrive later, so the looper is pumped until any appear, and only then is
        // their order checked.
        Device.waitFor(() -> !suggestions(destination).isEmpty());
        assertEquals(Arrays.asList("New Delhi", "New York City"), suggestions(destination));

        destination.showDropDown();
        ListPopupWindow dropDown = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // Position 1 is the second suggestion, New York City. The row view is passed as null.
        dropDown.getListView().performItemClick(null, 1, 1);
        assertEquals("New York City", destination.getText().toString());
        // Picking a suggestion must also hide the keyboard.
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
