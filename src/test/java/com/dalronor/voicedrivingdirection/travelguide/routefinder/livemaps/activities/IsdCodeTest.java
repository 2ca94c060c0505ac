/*
 * Checks the dial-code screen: typed text offers matching country names, and search fills in the
 * name and dial-code views.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.testing.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IsdCodeTest {

    @Test
    public void suggestsCountriesAndSearchShowsDialCode() {
        ActivityISDCodeA screen = Robolectric.buildActivity(ActivityISDCodeA.class).setup().get();
        AutoCompleteTextView country = screen.findViewById(R.id.auto_complete_text_view_isd);
        TextView name = screen.findViewById(R.id.tv_country_name);
        TextView code = screen.findViewById(R.id.tv_country_dial_code);

        country.requestFocus();
        country.setText("Un");
        // Suggestions appear asynchronously, so the test waits until "Un" has narrowed the adapter
        // to exactly two entries, which are then read item by item.
        Device.waitFor(() -> country.getAdapter().getCount() == 2);
        ListAdapter suggestions = country.getAdapter();
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < suggestions.getCount(); i++) shown.add(suggestions.getItem(i));
        assertEquals(List.of("United Kingdom", "United States"), shown);

        // Surrounding spaces and mixed case still find France, which is shown with dial code +33.
        country.setText("  fRANCE ");
        screen.findViewById(R.id.btn_search).performClick();
        Device.pass(2000);
        assertTrue(name.isShown());
        assertEquals("France", name.getText().toString());
        assertEquals("+33", code.getText().toString());

        // An unknown country changes neither view, so the earlier France result stays.
        country.setText("Atlantis");
        screen.findViewById(R.id.btn_search).performClick();
        Device.pass(2000);
        assertEquals("France", name.getText().toString());
        assertEquals("+33", code.getText().toString());
    }
}
