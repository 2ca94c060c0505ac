/*
 * Checks the premium screen's price labels and its three billing managers (monthly, yearly,
 * lifetime) against a fake purchase store. PaidPurchases holds which products count as owned, and
 * PrefsManager.instance caches the preferences wrapper. Both are reset before and after each test,
 * and again at the top of each loop round, so one product's purchase cannot leak into the next.
 * After a purchase check, the dashboard is launched to confirm that ads follow the stored
 * purchased state.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.view.ViewGroup;

import com.android.billingclient.api.PaidPurchases;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.billing.PrefsManager;
import app.testing.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * These are the product ids the billing managers report. The tests pair them in this order
     * with the monthly, yearly and lifetime buttons.
     */
    private static final String MONTHLY = "com.gps.monthly.purchase", YEARLY = "com.gps.yearly.purchase", LIFETIME = "remove_ads_gps";

    @Before
    public void unpaid() {
        // Nulling the cached instance keeps the screen from reusing a wrapper left over from an
        // earlier test.
        PrefsManager.instance = null;
        PaidPurchases.clear();
    }

    @After
    public void unpaidAgain() {
        PaidPurchases.clear();
        PrefsManager.instance = null;
    }

    @Test
    public void priceLabelsComeFromStoredPricesElseDefaults() {
        // Stored prices are one string split on "@@@" into monthly, yearly and lifetime parts.
        // With nothing stored, or a value with fewer parts such as the single "9$", the labels
        // fall back to 30$, 50$ and 100$.
        assertPrices(open(), "30$", "50$", "100$");
        prefs().edit().putString("set_Ad_Prices", "4$@@@7$@@@12$").commit();
        assertPrices(open(), "4$", "7$", "12$");
        prefs().edit().putString("set_Ad_Prices", "9$").commit();
        assertPrices(open(), "30$", "50$", "100$");
    }

    @Test
    public void billingManagersFindNothingBoughtAndAdsStayOn() {
        // The splash's fallback leaves the lifetime flag set; the managers' answers clear it.
        prefs().edit().putBoolean("seForeverPurchase", true).putBoolean("app_purchased", true).commit();
        PremiumActivity premium = open();
        assertTrue(premium.subscriptionManager.billingClient.isReady());
        assertTrue(premium.subscriptionManagerYearly.billingClient.isReady());
        assertTrue(premium.purchaseManager.billingClient.isReady());
        // mProductDetails3 holds the monthly product and mProductDetails the lifetime one, so the
        // field numbering does not follow the button order.
        assertEquals(MONTHLY, premium.mProductDetails3.getSku());
        assertEquals(YEARLY, premium.mProductDetails2.getSku());
        assertEquals(LIFETIME, premium.mProductDetails.getSku());
        assertFalse(premium.pref.isAppPurchased());
        assertDashboardAds(true);
    }

    @Test
    public void eachBuyButtonStartsTheBillingFlowForItsProduct() throws Exception {
        String[] skus = {MONTHLY, YEARLY, LIFETIME};
        int[] buttons = {R.id.monthly_subscription_btn, R.id.yearly_subscription_btn, R.id.forever_subscription_btn};
        for (int i = 0; i < 3; i++) {
            unpaid();
            // Clearing every preference, as well as the fakes, starts each round from a first-run
            // state.
            prefs().edit().clear().commit();
            PremiumActivity premium = open();
            // Ownership is granted only after the screen has opened, so its startup query finds
            // nothing. Clicking the two unowned buttons must leave the app unpaid, and only the
            // owned product's button sets the purchased state.
            PaidPurchases.own(skus[i]);
            for (int j = 0; j < 3; j++) {
                if (j == i) continue;
                premium.findViewById(buttons[j]).performClick();
                Device.pass(100);
                assertFalse(skus[j] + " flow ended unpaid", premium.pref.isAppPurchased());
            }
            premium.findViewById(buttons[i]).performClick();
            Device.pass(100);
            assertTrue(skus[i] + " bought", premium.pref.isAppPurchased());
        }
    }

    @Test
    public void paidBillingMakesTheAppPurchasedAndTheDashboardAdFree() throws Exception {
        for (String sku : new String[]{MONTHLY, YEARLY, LIFETIME}) {
            unpaid();
            prefs().edit().clear().commit();
            PaidPurchases.own(sku);
            // Here the product is owned before the screen opens, so the startup query alone marks
            // the app purchased, with no button press.
            assertTrue(sku + " owned", open().pref.isAppPurchased());
            assertDashboardAds(false);
        }
    }

    private static PremiumActivity open() {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        Device.pass(100);
        return premium;
    }

    private static android.content.SharedPreferences prefs() {
        // A new PrefsManager on the application context reaches the same preferences the screen
        // reads, so edits made here are seen by the next open().
        return new PrefsManager(RuntimeEnvironment.getApplication()).prefs;
    }

    private static void assertPrices(PremiumActivity premium, String monthly, String yearly, String lifetime) {
        assertEquals(monthly, premium.monthlyPrice.getText().toString());
        assertEquals(yearly, premium.yearlyPrice.getText().toString());
        assertEquals(lifetime, premium.lifetimePrice.getText().toString());
    }

    /** With ads the exit dialog carries a banner and a module opens after the interstitial; without, at once. */
    private static void assertDashboardAds(boolean ads) {
        ActivityGPSNavDashboard dash = DashboardTest.launch();
        ViewGroup banner = dash.getExitDialog().findViewById(R.id.dialog_exit_banner_frame_layout);
        assertEquals(ads, banner.getChildCount() > 0);
        dash.findViewById(R.id.card_view_satellite_map).performClick();
        if (ads) {
            // The null proves the module start is held back while ads are on. The 1100 ms pass
            // must cover that delay before the satellite screen appears.
            assertNull(SplashTest.next(dash));
            Device.pass(1100);
        }
        assertEquals(ActivitySatelliteView.class.getName(), SplashTest.next(dash).getComponent().getClassName());
    }
}
