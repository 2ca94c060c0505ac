/*
 * Opens the offline privacy screen, checks that its notice is visible and starts with the expected
 * heading, and checks that the back arrow finishes the activity.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.widget.TextView;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Test
    public void showsPrivacyTextAndGoesBack() {
        ActivityPrivacyOffline screen = Robolectric.buildActivity(ActivityPrivacyOffline.class).setup().get();
        TextView text = screen.findViewById(R.id.tv_privacy_text);
        assertTrue(text.isShown());
        // Only the opening words are matched, so the rest of the notice can change without
        // breaking the test.
        assertTrue(text.getText().toString().startsWith("Privacy notice"));
        screen.findViewById(R.id.back_arrow).performClick();
        assertTrue(screen.isFinishing());
    }
}
