/*
 * Tests ActivitySplash under Robolectric. A terms checkbox gates the agree button, in both its
 * background drawable and its click. Consent flags stored in SharedPreferences before launch
 * decide whether the privacy panel shows and which screen comes next. A launch with blanked ad ids
 * must write the fallback ids from string resources. The static helpers are shared with other
 * tests: storeConsent writes the flags, next reads started screens past permission requests, and
 * background gives the resource id a view's background came from.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.billing.PrefsManager;
import app.settings.AdUnitIds;
import app.testing.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void agreeWithTermsTickedLeadsToPermission() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The main looper is idled for two seconds directly here, instead of through Device.pass.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.bg_privacy).getVisibility());

        ((CheckBox) splash.findViewById(R.id.checkbox_click)).setChecked(true);
        splash.findViewById(R.id.button_agree_splash).performClick();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        // Unlike next(), this reads the very first started intent, so ActivityPermission must come
        // before any other start.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityPermission.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void agreeLooksDisabledAndDoesNothingUntilTicked() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Device.pass(100);
        Button agree = splash.findViewById(R.id.button_agree_splash);
        CheckBox terms = splash.findViewById(R.id.checkbox_click);
        // Backgrounds are compared by the drawable resource they were created from, so the two
        // button looks are told apart by id.
        assertEquals(R.drawable.bg_buttons_disable, background(agree));

        agree.performClick();
        Device.pass(2000);
        // Null means no screen was started at all.
        assertNull(next(splash));

        terms.setChecked(true);
        assertEquals(R.drawable.bg_buttons, background(agree));
        // Unticking restores the disabled look, and the next click must still start nothing, so
        // the gate follows the current tick and not a past one.
        terms.setChecked(false);
        assertEquals(R.drawable.bg_buttons_disable, background(agree));
        agree.performClick();
        Device.pass(2000);
        assertNull(next(splash));
    }

    @Test
    public void privacyLinkOpensThePrivacyScreen() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        splash.findViewById(R.id.privacy_link_active).performClick();
        // PrivacyTest checks that this screen shows the privacy text.
        assertEquals(ActivityPrivacyOffline.class.getName(), next(splash).getComponent().getClassName());
        // The splash must stay open behind the privacy screen.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void failedRemoteConfigStoresTheFallbackAdIds() {
        // Both static ids are blanked before launch, so the asserts below can only pass if
        // launching the splash fills them again.
        AdUnitIds.fbMediumBannerId = "";
        AdUnitIds.admobBannerId = "";
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Device.pass(100);

        PrefsManager prefs = new PrefsManager(splash);
        assertEquals(splash.getString(R.string.fb_dashboard_interstitial), prefs.getDashboardInterstitial());
        assertEquals(splash.getString(R.string.fb_other_interstitial), prefs.getOtherInterstitial());
        assertEquals(splash.getString(R.string.fb_other_native), prefs.getOtherNative());
        // These two keys are read straight from the underlying preferences by name rather than
        // through getters.
        assertEquals(splash.getString(R.string.fb_splash_interstitial), prefs.prefs.getString("setSplashInterstitialAd", null));
        assertEquals(splash.getString(R.string.fb_dashboard_native), prefs.prefs.getString("setDashboardNative", null));
        // AdUnitIds reads its ids from the defaults in xml/save_location_file.
        assertEquals("YOUR_PLACEMENT_ID", AdUnitIds.Companion.getFbMediumBannerId());
        assertEquals("YOUR_AD_UNIT_ID", AdUnitIds.Companion.getAdmobBannerId());
    }

    @Test
    public void agreeWithConsentStoredLeadsToDashboard() {
        // Terms are stored false and privacy true; after the box is ticked, agree must lead to the
        // dashboard within 1100 ms and close the splash.
        storeConsent(false, true);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        ((CheckBox) splash.findViewById(R.id.checkbox_click)).setChecked(true);
        splash.findViewById(R.id.button_agree_splash).performClick();
        Device.pass(1100);
        assertEquals(ActivityGPSNavDashboard.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void continueOnLaterStartWithoutConsentLeadsToPermission() {
        // Terms are stored true and privacy false, so the privacy panel is gone and the continue
        // button is expected to appear.
        storeConsent(true, false);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.bg_privacy).getVisibility());
        View next = splash.findViewById(R.id.button_continue_splash);
        // The checks bracket the moment the button appears: it is still hidden at 4900 ms and
        // shown by 5100 ms.
        Device.pass(4900);
        assertEquals(View.GONE, next.getVisibility());
        Device.pass(200);
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        Device.pass(1100);
        assertEquals(ActivityPermission.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Each flag lives in its own preferences file, named like its key, in mode 0
     * (Context.MODE_PRIVATE). commit() writes synchronously, so the values are in place before the
     * activity reads them at launch.
     */
    static void storeConsent(boolean terms, boolean privacy) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("IsTermsAllow", 0).edit().putBoolean("IsTermsAllow", terms).commit();
        context.getSharedPreferences("IsPrivacyAllow", 0).edit().putBoolean("IsPrivacyAllow", privacy).commit();
    }

    /** The next screen the activity started, past the system's location-permission request. */
    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes each intent it returns, so this drops any number of
        // permission requests. A second call to next() gives the screen started after that one, or
        // null when none is left.
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * The returned id is compared against R.drawable constants by the tests above.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
