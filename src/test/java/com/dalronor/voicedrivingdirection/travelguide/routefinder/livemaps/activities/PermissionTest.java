/*
 * Drives the permission screen under Robolectric. The first test checks that its pager holds three
 * cards and that swiping keeps the dot indicator in step, using checks borrowed from the dashboard
 * tests. The second walks a first launch from splash consent to the permission screen, presses
 * allow, and checks that consent is saved and the app moves on to the dashboard. A second splash
 * launch in the same test then reads that saved consent, so it relies on the preferences lasting
 * between activities.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;


import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.expandingcollection.ECPagerView;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.view.ItemsIndicatorsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.testing.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    @Test
    public void threeCardsAndSwipingSelectsTheMatchingDot() {
        ActivityPermission permission = Robolectric.buildActivity(ActivityPermission.class).setup().get();
        ECPagerView cards = permission.findViewById(R.id.ec_pager_card_view_permission);
        ItemsIndicatorsView dots = permission.findViewById(R.id.indicators_view);
        // The count of three fixes how many card images the loop below must find, one per card in
        // order.
        assertEquals(3, cards.getPager().getAdapter().getCount());
        for (int image : new int[]{R.drawable.perm1, R.drawable.perm2, R.drawable.perm3}) {
            DashboardTest.cardHead(cards, image);
        }
        DashboardTest.assertSwipingMovesDots(cards, dots);
    }

    @Test
    public void allowStoresConsentAndTheNextLaunchContinuesToDashboard() {
        ActivitySplash firstRun = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        ((CheckBox) firstRun.findViewById(R.id.checkbox_click)).setChecked(true);
        firstRun.findViewById(R.id.button_agree_splash).performClick();
        // Waiting past the splash delay lets it start the next screen. That intent is then handed
        // to the permission screen, so it gets the same extras a real launch would.
        Device.pass(1100);
        Intent toPermission = SplashTest.next(firstRun);

        ActivityPermission permission = Robolectric.buildActivity(ActivityPermission.class, toPermission).setup().get();
        permission.findViewById(R.id.btn_permission_allow).performClick();
        // The preference file and the key have the same name. Reading with a false default makes a
        // missing value fail the assertion.
        assertTrue(permission.getSharedPreferences("IsPrivacyAllow", 0).getBoolean("IsPrivacyAllow", false));
        assertEquals(ActivityGPSNavDashboard.class.getName(), SplashTest.next(permission).getComponent().getClassName());
        assertTrue(permission.isFinishing());

        ActivitySplash nextRun = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // With consent already stored, the privacy panel stays hidden on the next launch. After
        // the wait, the continue button leads straight to the dashboard.
        assertEquals(View.GONE, nextRun.findViewById(R.id.bg_privacy).getVisibility());
        Device.pass(5000);
        nextRun.findViewById(R.id.button_continue_splash).performClick();
        Device.pass(1100);
        assertEquals(ActivityGPSNavDashboard.class.getName(), SplashTest.next(nextRun).getComponent().getClassName());
    }
}
