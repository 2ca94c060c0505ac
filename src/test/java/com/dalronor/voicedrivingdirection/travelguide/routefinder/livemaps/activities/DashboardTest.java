/*
 * Robolectric tests of the dashboard screen. Each test starts it through launch, which also
 * consumes the premium screen the dashboard opens by itself. The tests then tap pager cards,
 * feature cards, drawer items, dialog buttons and the back key, and check what was started or
 * shown. Started intents are read one at a time through SplashTest.next, which the helpers treat
 * as giving null when nothing is left. Most taps are followed by Device.pass so posted work can
 * finish, and the drawer's animation is moved on by slide.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.expandingcollection.ECPagerCard;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.expandingcollection.ECPagerView;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.view.ItemsIndicatorsView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.testing.Device;
import app.ui.pager.CardHeadView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Prefix of the store listing; the app's package name is appended. The share text and the
     * high-rating path are compared against the result.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Test
    public void eachPagerCardOpensItsScreen() {
        ActivityGPSNavDashboard dash = launch();
        int gps = R.id.ec_pager_card_view_gps_navigation, share = R.id.ec_pager_card_view_share_location;
        // Each pager holds several cards. cardHead finds a card by the drawable its head image was
        // created from, so these checks do not depend on card order.
        int other = R.id.ec_pager_card_view_other_features, more = R.id.ec_pager_card_view_more;
        assertEquals("ActivityDrivingRoute", tap(dash, gps, R.drawable.dp_icon_drivingroute));
        assertEquals("ActivityDalroNor", tap(dash, gps, R.drawable.dp_icon_gpsnav));
        assertEquals("ActivityRouteFinder", tap(dash, gps, R.drawable.dp_icon_routefinder));
        assertEquals("ActivityShareMapAddress", tap(dash, share, R.drawable.dp_icon_shareaddress));
        assertEquals("ActivityShareMapScreenShot", tap(dash, share, R.drawable.dp_icon_sharemap));
        assertEquals("ActivityShareMapLink", tap(dash, share, R.drawable.dp_icon_sharepin));
        // With the other app not installed, this card and the street view card show an unavailable
        // dialog instead of a screen.
        assertEquals("earthUnavailableDialog", tap(dash, other, R.drawable.dp_icon_offlinemap));
        assertEquals("ActivityLiveTraffic", tap(dash, other, R.drawable.dp_icon_livetraffic));
        assertEquals("streetViewUnavailableDialog", tap(dash, other, R.drawable.dp_icon_streetview));
        assertEquals("ActivityPrivacyOffline", tap(dash, more, R.drawable.dp_icon_privacy));
        assertEquals("rateUsDialog", tap(dash, more, R.drawable.dp_icon_rateus));
        // An intent without a component is reported as its action and data, here ACTION_VIEW and
        // the more-apps string resource.
        assertEquals(Intent.ACTION_VIEW + " " + dash.getString(R.string.more_app), tap(dash, more, R.drawable.dp_icon_moreapp));
    }

    @Test
    public void missingOtherAppGetsTheNotInstalledDialog() {
        ActivityGPSNavDashboard dash = launch();
        int other = R.id.ec_pager_card_view_other_features;
        Object[][] apps = {
                {R.drawable.dp_icon_offlinemap, "com.google.earth", R.string.google_earth_not_available},
                {R.drawable.dp_icon_streetview, "com.google.android.street", R.string.google_streetview_not_available}};
        for (Object[] app : apps) {
            cardHead(dash.findViewById(other), (Integer) app[0]).performClick();
            // Lets 2.1 s of main-looper time run, so work posted by the tap finishes before the
            // dialog is read.
            Device.pass(2100);
            Dialog notInstalled = shownDialog();
            assertEquals(dash.getString((Integer) app[2]), ((TextView) notInstalled.findViewById(R.id.tv_desc)).getText().toString());
            notInstalled.findViewById(R.id.btn_okay).performClick();
            // Okay opens the missing package's market page and closes the dialog.
            assertEquals(Intent.ACTION_VIEW + " market://details?id=" + app[1], opened(dash));
            assertFalse(notInstalled.isShowing());

            // The second tap shows the same dialog object again, which is why the earlier
            // reference is checked.
            cardHead(dash.findViewById(other), (Integer) app[0]).performClick();
            Device.pass(2100);
            assertTrue(notInstalled.isShowing());
            notInstalled.findViewById(R.id.btn_cancel).performClick();
            assertFalse(notInstalled.isShowing());
            // Cancel only closes the dialog and starts nothing.
            assertNull(SplashTest.next(dash));
        }
    }

    @Test
    public void installedOtherAppIsLaunched() {
        // Both packages are installed, so the other-app cards take the installed path.
        for (String pkg : new String[]{"com.google.earth", "com.google.android.street"}) install(pkg);
        ActivityGPSNavDashboard dash = launch();
        int other = R.id.ec_pager_card_view_other_features;
        // dismiss is false, so the dialog stays up for its Okay button.
        assertEquals("googleEarthDialog", tap(dash, other, R.drawable.dp_icon_offlinemap, false));
        dash.googleEarthDialog.findViewById(R.id.btn_okay).performClick();
        // Okay starts the launcher activity that install registered for that package.
        assertEquals("com.google.earth", SplashTest.next(dash).getComponent().getPackageName());
        assertFalse(dash.googleEarthDialog.isShowing());

        assertEquals("streetViewDialog", tap(dash, other, R.drawable.dp_icon_streetview, false));
        dash.streetViewDialog.findViewById(R.id.btn_okay).performClick();
        assertEquals("com.google.android.street", SplashTest.next(dash).getComponent().getPackageName());
        assertFalse(dash.streetViewDialog.isShowing());
    }

    @Test
    public void swipingAPagerMovesItsDots() {
        ActivityGPSNavDashboard dash = launch();
        // Each row pairs a pager with the dot row that must follow it.
        int[][] pagers = {
                {R.id.ec_pager_card_view_gps_navigation, R.id.indicators_view},
                {R.id.ec_pager_card_view_share_location, R.id.indicators_view2},
                {R.id.ec_pager_card_view_other_features, R.id.indicators_view3},
                {R.id.ec_pager_card_view_more, R.id.indicators_view4}};
        for (int[] pager : pagers) {
            assertSwipingMovesDots(dash.findViewById(pager[0]), dash.findViewById(pager[1]));
        }
    }

    @Test
    public void secondTapWithinTwoSecondsOpensNothing() {
        ActivityGPSNavDashboard dash = launch();
        View route = cardHead(dash.findViewById(R.id.ec_pager_card_view_gps_navigation), R.drawable.dp_icon_routefinder);
        route.performClick();
        Device.pass(1500);
        // The second tap comes 1.5 s after the first. Only one route-finder start results, so a
        // tap inside that window opens nothing.
        route.performClick();
        Device.pass(2100);
        assertEquals("ActivityRouteFinder", opened(dash));
        assertNull(SplashTest.next(dash));

        // This tap comes about 3.6 s after the first and opens the screen again.
        route.performClick();
        Device.pass(2100);
        assertEquals("ActivityRouteFinder", opened(dash));
    }

    @Test
    public void featureCardsAndRemoveAdsOpenTheirScreens() {
        ActivityGPSNavDashboard dash = launch();
        // Feature cards outside the pagers are plain views and are clicked directly.
        assertEquals("ActivitySatelliteView", click(dash, R.id.card_view_satellite_map));
        assertEquals("ActivityLiveWeather", click(dash, R.id.card_view_live_weather));
        assertEquals("ActivitySavedLocations", click(dash, R.id.card_view_saved_locations));
        assertEquals("ActivityISDCodeA", click(dash, R.id.card_view_isd_code));
        assertEquals("ActivitySTDCodeA", click(dash, R.id.card_view_std_code));
        dash.findViewById(R.id.toolbar_remove_ad).performClick();
        assertEquals("PremiumActivity", opened(dash));
    }

    @Test
    public void drawerItemsOpenTheirTargetsAndCloseTheDrawer() {
        ActivityGPSNavDashboard dash = launch();
        NavigationView nav = dash.findViewById(R.id.navigationView);
        // Rate us opens a dialog, not an activity, so no intent is started.
        assertNull(fromDrawer(dash, nav, R.id.nav_rate_us));
        assertTrue(dash.rateUsDialog.isShowing());
        dash.rateUsDialog.dismiss();

        Intent chooser = fromDrawer(dash, nav, R.id.nav_share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE + dash.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        Intent moreApps = fromDrawer(dash, nav, R.id.nav_more_apps);
        assertEquals(Intent.ACTION_VIEW + " " + dash.getString(R.string.more_app), moreApps.getAction() + " " + moreApps.getDataString());
        assertEquals(ActivityPrivacyOffline.class.getName(), fromDrawer(dash, nav, R.id.nav_privacy_policy).getComponent().getClassName());
        assertEquals(PremiumActivity.class.getName(), fromDrawer(dash, nav, R.id.nav_remove_ads).getComponent().getClassName());
    }

    @Test
    public void backClosesTheDrawerElseAsksBeforeExit() {
        ActivityGPSNavDashboard dash = launch();
        DrawerLayout drawer = dash.findViewById(R.id.drawer_layout);
        openDrawer(dash);
        // With the drawer open, back only closes it. The exit dialog must stay hidden.
        dash.onBackPressed();
        slide(dash);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(dash.getExitDialog().isShowing());

        dash.onBackPressed();
        // 1.1 s of looper time runs before the exit dialog is checked.
        Device.pass(1100);
        assertTrue(dash.getExitDialog().isShowing());
        dash.getExitDialog().findViewById(R.id.button_exit_no).performClick();
        assertFalse(dash.getExitDialog().isShowing());

        dash.onBackPressed();
        Device.pass(1100);
        dash.getExitDialog().findViewById(R.id.button_exit_more_apps).performClick();
        // More apps opens the more-apps page and closes the dialog.
        assertEquals(Intent.ACTION_VIEW + " " + dash.getString(R.string.more_app), opened(dash));
        assertFalse(dash.getExitDialog().isShowing());

        dash.onBackPressed();
        Device.pass(1100);
        dash.getExitDialog().findViewById(R.id.button_exit_yes).performClick();
        // Yes finishes the dashboard.
        assertTrue(dash.isFinishing());
    }

    @Test
    public void lowStarsAskForFeedbackHighStarsOpenTheStoreListing() {
        ActivityGPSNavDashboard dash = launch();
        Dialog[] ratingDialogs = {dash.getExitDialog(), dash.rateUsDialog};
        int[] bars = {R.id.exit_rating_bar, R.id.rate_us_rating_bar};
        for (int i = 0; i < 2; i++) {
            Dialog dialog = ratingDialogs[i];
            dialog.show();
            ((RatingBar) dialog.findViewById(bars[i])).setRating(2);
            // After a rating of 2, the rating dialog must be closed, and the latest dialog must be
            // a showing feedback dialog with a comment field.
            Device.pass(1100);
            assertFalse(dialog.isShowing());
            Dialog feedback = ShadowDialog.getLatestDialog();
            assertTrue(feedback.isShowing());
            assertTrue(feedback.findViewById(R.id.et_comment) != null);
            feedback.dismiss();

            dialog.show();
            ((RatingBar) dialog.findViewById(bars[i])).setRating(5);
            // A rating of 5 opens the store listing with no wait and closes the dialog.
            assertEquals(Intent.ACTION_VIEW + " " + STORE + dash.getPackageName(), opened(dash));
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void feedbackSendMailsTheCommentAndCancelCloses() {
        ActivityGPSNavDashboard dash = launch();
        dash.showFeedbackDialog();
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.et_comment)).setText("Turn-by-turn voice is too quiet");
        // Send must start a chooser whose wrapped mail carries the typed comment as its text and
        // at least one recipient, and it must close the dialog.
        feedback.findViewById(R.id.comment_btn).performClick();
        Intent chooser = SplashTest.next(dash);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Turn-by-turn voice is too quiet", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length > 0);
        assertFalse(feedback.isShowing());

        dash.showFeedbackDialog();
        feedback = ShadowDialog.getLatestDialog();
        // Cancel closes the feedback dialog and starts nothing.
        feedback.findViewById(R.id.comment_cancel_btn).performClick();
        assertFalse(feedback.isShowing());
        assertNull(SplashTest.next(dash));
    }

    // ---- helpers ----

    /** Launches the dashboard; it opens the premium screen by itself first. */
    static ActivityGPSNavDashboard launch() {
        // setup takes the activity through create, start and resume.
        ActivityGPSNavDashboard dash = Robolectric.buildActivity(ActivityGPSNavDashboard.class).setup().get();
        Device.pass(100);
        // The dashboard's first started intent must be PremiumActivity. Consuming it here leaves
        // the later next calls to the tests' own taps.
        assertEquals(PremiumActivity.class.getName(), SplashTest.next(dash).getComponent().getClassName());
        return dash;
    }

    /** The head of the pager card that shows the given image. */
    static CardHeadView cardHead(ECPagerView cards, int image) {
        ViewPager pager = cards.getPager();
        // Only pages the ViewPager has already added as children are searched.
        for (int i = 0; i < pager.getChildCount(); i++) {
            CardHeadView head = ((ECPagerCard) pager.getChildAt(i)).getEcPagerCardContentList().getHeadView();
            // getCreatedFromResId gives the resource id Robolectric recorded for the drawable.
            if (shadowOf(head.headImage.getDrawable()).getCreatedFromResId() == image) return head;
        }
        throw new AssertionError("no card shows image " + image);
    }

    static void assertSwipingMovesDots(ECPagerView cards, ItemsIndicatorsView dots) {
        ViewPager pager = cards.getPager();
        int count = pager.getAdapter().getCount();
        assertEquals(count, dots.getChildCount());
        // Visits the current page, then the last, then the first; with three cards starting at 0
        // that is pages 0, 2, 0. After each move, only the dot at that index may be selected.
        for (int page : new int[]{pager.getCurrentItem(), count - 1, 0}) {
            pager.setCurrentItem(page, true);
            // 500 ms lets the smooth scroll settle and the dots update.
            Device.pass(500);
            for (int i = 0; i < count; i++) assertEquals("dot " + i + " of " + page, i == page, dots.getChildAt(i).isSelected());
        }
    }

    static String tap(ActivityGPSNavDashboard dash, int pagerId, int image) {
        return tap(dash, pagerId, image, true);
    }

    /** Taps a card, lets the interstitial stand-in end, and says what opened. */
    static String tap(ActivityGPSNavDashboard dash, int pagerId, int image, boolean dismiss) {
        cardHead(dash.findViewById(pagerId), image).performClick();
        Device.pass(2100);
        String opened = opened(dash);
        // An opened activity or intent wins over any dialog.
        if (opened != null) return opened;
        Dialog[] dialogs = {dash.rateUsDialog, dash.googleEarthDialog, dash.streetViewDialog, dash.earthUnavailableDialog, dash.streetViewUnavailableDialog};
        String[] names = {"rateUsDialog", "googleEarthDialog", "streetViewDialog", "earthUnavailableDialog", "streetViewUnavailableDialog"};
        // Otherwise the first showing dialog, in this fixed order, gives the result; null means
        // nothing opened.
        for (int i = 0; i < dialogs.length; i++) {
            if (dialogs[i].isShowing()) {
                if (dismiss) dialogs[i].dismiss();
                return names[i];
            }
        }
        return null;
    }

    static String click(ActivityGPSNavDashboard dash, int id) {
        dash.findViewById(id).performClick();
        Device.pass(2100);
        return opened(dash);
    }

    /** The next started screen's class, or "action data" for an intent without a component. */
    static String opened(ActivityGPSNavDashboard dash) {
        Intent intent = SplashTest.next(dash);
        if (intent == null) return null;
        // The greedy pattern drops everything up to the last dot, so x.y.ActivityLiveTraffic
        // becomes ActivityLiveTraffic.
        if (intent.getComponent() != null) return intent.getComponent().getClassName().replaceAll(".*\\.", "");
        return intent.getAction() + " " + intent.getDataString();
    }

    static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is showing.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Opens the drawer with the toolbar's hamburger. */
    static void openDrawer(ActivityGPSNavDashboard dash) {
        Toolbar toolbar = dash.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The hamburger is found as an ImageButton child, and every such child is clicked.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        slide(dash);
        assertTrue(((DrawerLayout) dash.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    /** Opens the drawer, picks the item, checks the drawer closed; gives what the item started. */
    static Intent fromDrawer(ActivityGPSNavDashboard dash, NavigationView nav, int item) {
        openDrawer(dash);
        // Runs the item's handler as if it had been picked from the menu.
        nav.getMenu().performIdentifierAction(item, 0);
        slide(dash);
        assertFalse(((DrawerLayout) dash.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        return SplashTest.next(dash);
    }

    /** Runs the drawer's slide: the device draws frames, each of which moves the drawer on. */
    static void slide(ActivityGPSNavDashboard dash) {
        DrawerLayout drawer = dash.findViewById(R.id.drawer_layout);
        // 60 frames of 16 ms give 960 ms of slide time.
        for (int frame = 0; frame < 60; frame++) {
            Device.pass(16);
            // computeScroll advances the drawer's settle step by one frame, so each frame moves it
            // on.
            drawer.computeScroll();
        }
    }

    /** Installs another app with a launcher activity on the device. */
    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        android.content.pm.PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        // The package is registered first, then a launcher ResolveInfo naming pkg.Main.
        shadowOf(pm).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        // A launcher intent restricted to pkg now resolves to that activity.
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }
}
