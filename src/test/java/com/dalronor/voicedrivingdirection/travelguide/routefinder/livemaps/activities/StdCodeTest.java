/*
 * Drives ActivitySTDCodeA under Robolectric. Choosing a country in the spinner fills the city
 * autocomplete list; a search then shows the matched city's name and dial code, and a search for
 * an unknown city leaves the earlier result on screen.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.testing.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StdCodeTest {

    @Test
    public void countryLoadsCitiesAndSearchShowsCityCode() {
        ActivitySTDCodeA screen = Robolectric.buildActivity(ActivitySTDCodeA.class).setup().get();
        AutoCompleteTextView city = screen.findViewById(R.id.auto_complete_text_view_std);
        TextView name = screen.findViewById(R.id.tv_std_country_name);
        TextView code = screen.findViewById(R.id.tv_std_country_dial_code);

        ((Spinner) screen.findViewById(R.id.sp_country_select)).setSelection(2);
        Device.pass(100);
        assertEquals(6, city.getAdapter().getCount());
        assertEquals("Karachi", city.getAdapter().getItem(0));

        // Padding spaces and lower case still find "Lahore" with code "042", so the search has to
        // trim the input and ignore case.
        city.setText(" lahore ");
        screen.findViewById(R.id.btn_search).performClick();
        Device.pass(2000);
        assertTrue(name.isShown());
        assertEquals("Lahore", name.getText().toString());
        assertEquals("042", code.getText().toString());

        // "Glasgow" is not among the loaded cities; the earlier name and code must stay as they
        // were instead of being cleared.
        city.setText("Glasgow");
        screen.findViewById(R.id.btn_search).performClick();
        Device.pass(2000);
        assertEquals("Lahore", name.getText().toString());
        assertEquals("042", code.getText().toString());
    }
}
