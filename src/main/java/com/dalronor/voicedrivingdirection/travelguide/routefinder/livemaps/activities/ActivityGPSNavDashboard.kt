/*
 * Runs the app's main dashboard. It builds four swipeable card pagers, several fixed cards, a
 * navigation drawer and five reusable dialogs, and routes each tap to a feature screen, an install
 * prompt or a store page. Feature taps go through openModule, which blocks further taps for two
 * seconds and logs an analytics event. If an interstitial manager exists, openModule stores the
 * destination name in pendingAction and shows the ad instead of navigating. The ad manager then
 * calls onAdFinished, which performs the stored navigation, builds a fresh manager and clears the
 * name. The back key uses the same path with a "back_press" marker, so the exit dialog opens only
 * after the ad.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import app.ads.nativeview.NativeAdManager
import app.billing.FacebookAdsHelper
import app.billing.InterstitialAdManager
import app.keyboard.DismissEarthUnavailableDialogClickListener
import app.keyboard.DismissStreetViewUnavailableDialogClickListener
import app.keyboard.DismissGoogleEarthDialogClickListener
import app.keyboard.DismissStreetViewDialogClickListener
import app.keyboard.GoogleEarthClickListener
import app.keyboard.GoogleEarthPlayStoreLinkClickListener
import app.keyboard.StreetViewPlayStoreLinkClickListener
import app.keyboard.RatingFeedbackListener
import app.keyboard.ExitDialogRatingListener
import app.keyboard.StreetViewClickListener
import app.model.ImageCardItem
import app.model.StringListAdapter
import app.settings.AdUnitIds
import app.ui.pager.CardItem
import app.ui.pager.CardPagerAdapter

import com.facebook.ads.AdSize
import com.facebook.ads.NativeAdLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.LocationTrack
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.expandingcollection.ECPagerView
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.view.ItemsIndicatorsView

/**
 * Acts as the drawer's item listener and as the interstitial controller. Each
 * InterstitialAdManager is built with this activity as its callback target, so deferred navigation
 * resumes in onAdFinished.
 */
@Suppress("DEPRECATION", "NAME_SHADOWING")
class ActivityGPSNavDashboard : BaseActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    InterstitialAdManager.InterstitialController {
    /**
     * Assigned in onCreate and used only to attach the drawer toggle. onBackPressed and
     * onNavigationItemSelected look the drawer up again by id instead of reading this field.
     */
    private var drawerLayout: DrawerLayout? = null
    /**
     * Links the toolbar's home icon to the drawer. onOptionsItemSelected dereferences it with !!,
     * so it must be built in onCreate before any menu item reaches that method.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null
    /**
     * Exit confirmation dialog, built once in onCreate. onBackPressed and onAdFinished show it
     * with !!, so both rely on onCreate having finished.
     */
    var exitDialog: Dialog? = null
    /**
     * Null until onCreate assigns it. Every logging branch in openModule uses !!, so openModule
     * must not run before onCreate.
     */
    private var analytics: FirebaseAnalytics? = null
    /**
     * Stays null when the app is purchased, and then every null check below navigates directly.
     * When present, a new instance replaces it after each ad that completed a deferred navigation.
     */
    private var interstitialAd: InterstitialAdManager? = null
    /**
     * These five dialogs are plain public fields so that listener classes elsewhere can reach them
     * through the activity. Each is built once in onCreate and shown again on every request, never
     * rebuilt.
     */
    @JvmField var rateUsDialog: Dialog? = null
    @JvmField var googleEarthDialog: Dialog? = null
    @JvmField var streetViewDialog: Dialog? = null
    @JvmField var earthUnavailableDialog: Dialog? = null
    @JvmField var streetViewUnavailableDialog: Dialog? = null
    /**
     * Throttle flag for openModule. It goes false on an accepted tap and returns to true two
     * seconds later, and taps made while it is false are ignored.
     */
    private var moduleClickAllowed = true
    /**
     * Destination name waiting for the interstitial to close; the empty string means nothing is
     * waiting. Only onAdFinished reads it, and it always resets it to empty.
     */
    private var pendingAction: String = ""

    override fun onLocationReady(track: LocationTrack) {

    }

    /**
     * Called when the interstitial ends. With key "GPSRouteFinder" and an unpurchased app:
     * ActivityRouteFinder starts, a new ad manager is built for the next tap, then the key is
     * cleared. An empty key starts nothing and builds no manager. An unmatched non-empty key
     * starts nothing but still gets a new manager when unpurchased.
     */
    override fun onAdFinished() {
        when (pendingAction) {
            "GPSLiveWeather" -> startActivity(Intent(this, ActivityLiveWeather::class.java))
            "GPSSatelliteView" -> startActivity(Intent(this, ActivitySatelliteView::class.java))
            "GPSOfflineMaps" -> launchOrPromptMapApp("com.google.earth")
            "GPSLiveTrafficUpdates" -> startActivity(Intent(this, ActivityLiveTraffic::class.java))
            "GPSDrivingRoute" -> startActivity(Intent(this, ActivityDrivingRoute::class.java))
            "DalroNor" -> startActivity(Intent(this, ActivityDalroNor::class.java))
            "GPSRouteFinder" -> startActivity(Intent(this, ActivityRouteFinder::class.java))
            "GPSStreetView" -> launchOrPromptStreetView("com.google.android.street")
            "GPSSharedLocations" -> startActivity(Intent(this, ActivitySavedLocations::class.java))
            "GPSShareMapScreenShot" ->
                startActivity(Intent(this, ActivityShareMapScreenShot::class.java))
            "GPSISDCode" -> startActivity(Intent(this, ActivityISDCodeA::class.java))
            "GPSSTDCode" -> startActivity(Intent(this, ActivitySTDCodeA::class.java))
            "GPSShareMapAddress" -> startActivity(Intent(this, ActivityShareMapAddress::class.java))
            "GPSSharePin" -> startActivity(Intent(this, ActivityShareMapLink::class.java))
            "back_press" -> {
                // The exit dialog was created in onCreate, so this !! depends on onCreate having
                // run.
                exitDialog!!.show()
                // Clearing the key before the check below means a back press does not build a new
                // ad manager, and interstitialAd keeps its current instance.
                pendingAction = ""
            }
        }
        // Builds one fresh manager for each completed deferred navigation, reading the dashboard
        // placement from prefHelper again. A purchased app never gets one.
        if (!prefHelper.isAppPurchased && pendingAction != "") {
            interstitialAd = InterstitialAdManager(this, prefHelper.getDashboardInterstitial(), this)
        }
        // Cleared on every path, so a later ad completion cannot replay this navigation.
        pendingAction = ""
    }

    /**
     * Three outcomes: an open drawer closes and nothing else happens; with an ad manager, the ad
     * shows and the exit dialog waits for onAdFinished; otherwise the exit dialog opens at once.
     * super.onBackPressed is never called, so the back key alone never finishes this activity.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            if (interstitialAd != null) {
                // This marker makes onAdFinished show the exit dialog instead of starting a
                // screen.
                pendingAction = "back_press"
                interstitialAd?.showAd()
                return
            } else
                exitDialog!!.show()
        }
    }

    /**
     * Order matters here. The content view must be set before any findViewById, and interstitialAd
     * and the five dialogs must exist before any tap, back press or ad callback can use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gps_dashboard)


        // Sets the full-screen flag, passing the same bit as value and mask so only that flag
        // changes.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this)

        // The toolbar becomes the action bar so the drawer toggle can draw its icon there. The
        // title is removed so only the icon shows.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle(null as CharSequence?)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        drawerLayout = findViewById(R.id.drawer_layout)
        // R.string.open and R.string.close are the toggle's accessibility descriptions. The arrow
        // is tinted white, and syncState after adding the listener makes the icon match the
        // drawer's current state.
        drawerToggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close)
        drawerToggle!!.drawerArrowDrawable.color = ContextCompat.getColor(this, R.color.white)
        drawerLayout!!.addDrawerListener(drawerToggle!!)
        drawerToggle!!.syncState()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // A null tint list keeps the drawer menu icons in their own colors instead of the
        // NavigationView tint.
        findViewById<NavigationView>(R.id.navigationView).setItemIconTintList(null)
        findViewById<NavigationView>(R.id.navigationView).setNavigationItemSelectedListener(this)



        // Ads are set up only when the app is not purchased. A purchased app leaves interstitialAd
        // null, which openModule and onBackPressed treat as "navigate directly".
        if (!prefHelper.isAppPurchased) {
            Log.d("addshowing","yes")
            interstitialAd = InterstitialAdManager(this, prefHelper.getDashboardInterstitial(), this)
            val nativeAdLayout = findViewById<NativeAdLayout>(R.id.dashboard_native_fb_layout4b)
            // Reads the native placement id from preferences under "setDashboardNative". A missing
            // key gives the empty default, which is passed on unchanged.
            val placementId = prefHelper.prefs.getString(
                "setDashboardNative"
                , ""
            )
            // The loading view and the layout that will hold the ad are both handed to
            // NativeAdManager before loading starts.
            val adLoading = findViewById<RelativeLayout>(R.id.ad_loading)
            val fbNativeAdManager = NativeAdManager(this, nativeAdLayout, placementId, adLoading)
            fbNativeAdManager.loadNativeAd()
        }
        else
        {
            Log.d("addshowing","no")
        }


        // Opens the premium screen on top of the dashboard on every creation of this activity,
        // whatever the purchase state.
        startActivity(Intent(this, PremiumActivity::class.java))


        // GPS Navigation
        val cards: MutableList<ImageCardItem> = java.util.ArrayList()
        // Each card's title is the key its click handler compares against. These three titles map
        // to module codes 1, 2 and 3.
        cards.add(ImageCardItem("driving_route", R.drawable.dp_icon_drivingroute))
        cards.add(ImageCardItem("gps_navigation", R.drawable.dp_icon_gpsnav))
        cards.add(ImageCardItem("route_finder", R.drawable.dp_icon_routefinder))

        // fillCard runs once per card. It gives the card's list a StringListAdapter and a white
        // background, then binds the card layout's click to openModule by matching the title.
        val pagerAdapterGpsNav = object : CardPagerAdapter(applicationContext, cards) {
            override fun fillCard(inflater: LayoutInflater, layout: ViewGroup, listView: ListView, cardItem: CardItem<Any?>) {
                val item = cardItem as ImageCardItem
                listView.adapter = StringListAdapter(this@ActivityGPSNavDashboard.applicationContext, null)
                listView.setBackgroundColor(Color.WHITE)
                layout.setOnClickListener {
                    // The chain compares the exact title strings added above. A title with no
                    // match makes the tap do nothing.
                    if (item.title == "driving_route") openModule(1)
                    else if (item.title == "gps_navigation") openModule(2)
                    else if (item.title == "route_finder") openModule(3)
                }
            }
        }
        // Each ECPagerView call looks the view up again by id, and all of them refer to the same
        // pager.
        findViewById<ECPagerView>(R.id.ec_pager_card_view_gps_navigation).setPagerViewAdapter(pagerAdapterGpsNav)
        // Shows page 1 of the three cards first.
        findViewById<ECPagerView>(R.id.ec_pager_card_view_gps_navigation).setCurrentPage(1)
        val indicatorsView = findViewById<ItemsIndicatorsView>(R.id.indicators_view)
        // The indicator count comes from the list size, here 3, so it follows the list if cards
        // are added or removed.
        indicatorsView.setIndicatorCount(cards.size)
        // Pager id 0 names this pager to the selection listener, which accepts only 0 to 3.
        findViewById<ECPagerView>(R.id.ec_pager_card_view_gps_navigation).setOnCardSelectedListener(
            DashboardCardSelectedListener(0, indicatorsView)
        )
        // Notifies the adapter only after the pager, indicators and listener are wired.
        pagerAdapterGpsNav.notifyDataSetChanged()



        // Share Location
        val shareitems: MutableList<ImageCardItem> = java.util.ArrayList()
        // These titles map to module codes 4, 5 and 6: share address, map screenshot and share
        // pin.
        shareitems.add(ImageCardItem("share_address", R.drawable.dp_icon_shareaddress))
        shareitems.add(ImageCardItem("share_map", R.drawable.dp_icon_sharemap))
        shareitems.add(ImageCardItem("share_pin", R.drawable.dp_icon_sharepin))

        val pagerAdapterShareLocation = object : CardPagerAdapter(applicationContext, shareitems) {
            override fun fillCard(inflater: LayoutInflater, layout: ViewGroup, listView: ListView, cardItem: CardItem<Any?>) {
                val item = cardItem as ImageCardItem
                listView.adapter = StringListAdapter(this@ActivityGPSNavDashboard.applicationContext, null)
                listView.setBackgroundColor(Color.WHITE)
                layout.setOnClickListener {
                    if (item.title == "share_address") openModule(4)
                    else if (item.title == "share_map") openModule(5)
                    else if (item.title == "share_pin") openModule(6)
                }
            }
        }
        findViewById<ECPagerView>(R.id.ec_pager_card_view_share_location).setPagerViewAdapter(pagerAdapterShareLocation)
        findViewById<ECPagerView>(R.id.ec_pager_card_view_share_location).setCurrentPage(1)
        // The second pager repeats the first pager's setup with its own view ids, indicator view
        // and pager id 1.
        val indicatorsViewShareLoc = findViewById<ItemsIndicatorsView>(R.id.indicators_view2)
        indicatorsViewShareLoc.setIndicatorCount(shareitems.size)
        findViewById<ECPagerView>(R.id.ec_pager_card_view_share_location).setOnCardSelectedListener(
            DashboardCardSelectedListener(1, indicatorsViewShareLoc)
        )
        pagerAdapterShareLocation.notifyDataSetChanged()


        // Other Features
        val otherItems: MutableList<ImageCardItem> = java.util.ArrayList()
        // Codes 7, 8 and 9. Codes 7 and 9 open no screen of this app; they check whether another
        // package is installed and show one of the prepared dialogs.
        otherItems.add(ImageCardItem("offline_map", R.drawable.dp_icon_offlinemap))
        otherItems.add(ImageCardItem("live_traffic", R.drawable.dp_icon_livetraffic))
        otherItems.add(ImageCardItem("street_view", R.drawable.dp_icon_streetview))

        val pagerAdapterOtherFeatures = object : CardPagerAdapter(applicationContext, otherItems) {
            override fun fillCard(inflater: LayoutInflater, layout: ViewGroup, listView: ListView, cardItem: CardItem<Any?>) {
                val item = cardItem as ImageCardItem
                listView.adapter = StringListAdapter(this@ActivityGPSNavDashboard.applicationContext, null)
                listView.setBackgroundColor(Color.WHITE)
                layout.setOnClickListener {
                    if (item.title == "offline_map") openModule(7)
                    else if (item.title == "live_traffic") openModule(8)
                    else if (item.title == "street_view") openModule(9)
                }
            }
        }
        findViewById<ECPagerView>(R.id.ec_pager_card_view_other_features).setPagerViewAdapter(pagerAdapterOtherFeatures)
        findViewById<ECPagerView>(R.id.ec_pager_card_view_other_features).setCurrentPage(1)
        // Third indicator view with pager id 2, following the same setup as the pagers above.
        val indicatorsViewOther = findViewById<ItemsIndicatorsView>(R.id.indicators_view3)
        indicatorsViewOther.setIndicatorCount(otherItems.size)
        findViewById<ECPagerView>(R.id.ec_pager_card_view_other_features).setOnCardSelectedListener(
            DashboardCardSelectedListener(2, indicatorsViewOther)
        )
        pagerAdapterOtherFeatures.notifyDataSetChanged()


        // More Items
        val moreItems: MutableList<ImageCardItem> = java.util.ArrayList()
        // Codes 10, 11 and 12 skip both analytics and ads in openModule: the privacy screen, the
        // rate-us dialog and the more_app link.
        moreItems.add(ImageCardItem("privacy_policy", R.drawable.dp_icon_privacy))
        moreItems.add(ImageCardItem("rate_us", R.drawable.dp_icon_rateus))
        moreItems.add(ImageCardItem("more_apps", R.drawable.dp_icon_moreapp))

        val pagerAdapterMore = object : CardPagerAdapter(applicationContext, moreItems) {
            override fun fillCard(inflater: LayoutInflater, layout: ViewGroup, listView: ListView, cardItem: CardItem<Any?>) {
                val item = cardItem as ImageCardItem
                listView.adapter = StringListAdapter(this@ActivityGPSNavDashboard.applicationContext, null)
                listView.setBackgroundColor(Color.WHITE)
                layout.setOnClickListener {
                    if (item.title == "privacy_policy") openModule(10)
                    else if (item.title == "rate_us") openModule(11)
                    else if (item.title == "more_apps") openModule(12)
                }
            }
        }
        findViewById<ECPagerView>(R.id.ec_pager_card_view_more).setPagerViewAdapter(pagerAdapterMore)
        findViewById<ECPagerView>(R.id.ec_pager_card_view_more).setCurrentPage(1)
        val indicatorsViewMore = findViewById<ItemsIndicatorsView>(R.id.indicators_view4)
        indicatorsViewMore.setIndicatorCount(moreItems.size)
        // Id 3 is the highest value DashboardCardSelectedListener accepts.
        findViewById<ECPagerView>(R.id.ec_pager_card_view_more).setOnCardSelectedListener(
            DashboardCardSelectedListener(3, indicatorsViewMore)
        )
        pagerAdapterMore.notifyDataSetChanged()





        // Satellite card: action 2 reaches openModule(13), and so the satellite screen, after an
        // ad when a manager exists.
        findViewById<CardView>(R.id.card_view_satellite_map).setOnClickListener(
            DashboardCardClickListener(
                this,
                2
            )
        )
        // Weather card: action 3, module 14, the live weather screen.
        findViewById<CardView>(R.id.card_view_live_weather).setOnClickListener(
            DashboardCardClickListener(
                this,
                3
            )
        )


        // Saved locations card: action 4, module 15.
        findViewById<CardView>(R.id.card_view_saved_locations).setOnClickListener(
            DashboardCardClickListener(
                this,
                4
            )
        )
        // ISD code card: action 5, module 16.
        findViewById<CardView>(R.id.card_view_isd_code).setOnClickListener(
            DashboardCardClickListener(
                this,
                5
            )
        )
        // STD code card: action 6, module 17.
        findViewById<CardView>(R.id.card_view_std_code).setOnClickListener(
            DashboardCardClickListener(
                this,
                6
            )
        )
        // Action 0 opens the premium screen directly, bypassing openModule's throttle and ads.
        findViewById<ImageView>(R.id.toolbar_remove_ad)
            .setOnClickListener(DashboardCardClickListener(this, 0))
        // Action 1 opens another app's store page through rateOtherApp, also without the throttle.
        findViewById<ImageView>(R.id.iv_live_earth_find)
            .setOnClickListener(DashboardCardClickListener(this, 1))





        // setting exit dialog
        exitDialog = Dialog(this)
        // The no-title feature is requested before setContentView, because window features must be
        // set before content is added.
        exitDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        exitDialog!!.setCancelable(true)
        exitDialog!!.setContentView(R.layout.exit_dialog_gps_nav)
        // The exit dialog's rating bar is handled by ExitDialogRatingListener, separate from the
        // rate-us dialog's listener.
        exitDialog!!.findViewById<RatingBar>(R.id.exit_rating_bar)
                .setOnRatingBarChangeListener(ExitDialogRatingListener(this))

        // The banner container is looked up in every case but filled only for an unpurchased app.
        val exitBanner = exitDialog!!.findViewById<FrameLayout>(R.id.dialog_exit_banner_frame_layout)
        if (!prefHelper.isAppPurchased) {
            FacebookAdsHelper.Companion.setupAds(this, exitBanner, AdSize.RECTANGLE_HEIGHT_250, AdUnitIds.Companion.fbMediumBannerId)
        }

        // Full width with content height. The null background drawable removes the default dialog
        // window background, so only the inflated layout is drawn.
        exitDialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        exitDialog!!.window!!.setBackgroundDrawable(null)
        exitDialog!!.findViewById<Button>(R.id.button_exit_no).setOnClickListener(
            unnamed.DashboardClickListener(
                0,
                this
            )
        )
        exitDialog!!.findViewById<Button>(R.id.button_exit_yes).setOnClickListener(
            unnamed.DashboardClickListener(
                1,
                this
            )
        )
        exitDialog!!.findViewById<Button>(R.id.button_exit_more_apps).setOnClickListener(
            unnamed.DashboardClickListener(
                2,
                this
            )
        )

        // setting rate us dialog
        rateUsDialog = Dialog(this)
        // Built in the same order as the exit dialog; its rating bar reports to
        // RatingFeedbackListener.
        rateUsDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        rateUsDialog?.setCancelable(true)
        rateUsDialog?.setContentView(R.layout.rate_us_dialog_layout)
        rateUsDialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        rateUsDialog?.window!!.setBackgroundDrawable(null)
        rateUsDialog?.findViewById<RatingBar>(R.id.rate_us_rating_bar)
                ?.setOnRatingBarChangeListener(RatingFeedbackListener(this))
        // Looked up in every case but used only when unpurchased. There, the !! assumes the layout
        // contains this frame.
        val rateUsBanner = rateUsDialog?.findViewById<FrameLayout>(R.id.rate_us_admob_frame_layout)

        if (!prefHelper.isAppPurchased) {
            FacebookAdsHelper.Companion.setupAds(this, rateUsBanner!!, AdSize.RECTANGLE_HEIGHT_250, AdUnitIds.Companion.fbMediumBannerId)
        }

        // setting google earth dialog
        googleEarthDialog = Dialog(this)
        // The Google Earth, Street View and both "unavailable" dialogs all inflate
        // dialog_gps_google. They differ only in texts, button labels and listeners, so each sets
        // every text it shows.
        googleEarthDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        googleEarthDialog?.setCancelable(true)
        googleEarthDialog?.setContentView(R.layout.dialog_gps_google)
        googleEarthDialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        googleEarthDialog?.window!!.setBackgroundDrawable(null)

        if (!prefHelper.isAppPurchased) {
            val bannerFrame = googleEarthDialog?.findViewById<FrameLayout>(
                R.id.dialog_gps_google_banner_frame_layout
            )
            FacebookAdsHelper.Companion.setupAds(this, bannerFrame!!, AdSize.RECTANGLE_HEIGHT_250, AdUnitIds.Companion.fbMediumBannerId)
        }
        // The confirmation variant keeps the layout's own button labels and only replaces the
        // heading and description.
        googleEarthDialog?.findViewById<TextView>(R.id.tv_head_desc)?.setText(getString(R.string.confirmation))
        googleEarthDialog?.findViewById<TextView>(R.id.tv_desc)?.setText(getString(R.string.google_earth_alert_text))
        // The okay button goes to GoogleEarthClickListener, and the cancel button to the matching
        // dismiss listener.
        googleEarthDialog?.findViewById<Button>(R.id.btn_okay)?.setOnClickListener(GoogleEarthClickListener(this, this))
        googleEarthDialog?.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener(
            DismissGoogleEarthDialogClickListener(this)
        )

        // setting street view dialog
        streetViewDialog = Dialog(this)
        streetViewDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        streetViewDialog?.setCancelable(true)
        streetViewDialog?.setContentView(R.layout.dialog_gps_google)
        streetViewDialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        streetViewDialog?.window!!.setBackgroundDrawable(null)

        if (!prefHelper.isAppPurchased) {
            val bannerFrame = streetViewDialog?.findViewById<FrameLayout>(
                R.id.dialog_gps_google_banner_frame_layout
            )
            FacebookAdsHelper.Companion.setupAds(this, bannerFrame!!, AdSize.RECTANGLE_HEIGHT_250, AdUnitIds.Companion.fbMediumBannerId)
        }
        streetViewDialog?.findViewById<TextView>(R.id.tv_head_desc)?.setText(getString(R.string.confirmation))
        streetViewDialog?.findViewById<TextView>(R.id.tv_desc)?.setText(getString(R.string.google_streetview_alert_text))
        // Same wiring as the Earth dialog, with the Street View listener and dismiss listener.
        streetViewDialog?.findViewById<Button>(R.id.btn_okay)?.setOnClickListener(StreetViewClickListener(this, this))
        streetViewDialog?.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener(
            DismissStreetViewDialogClickListener(this)
        )

        // setting google earth unavailable dialog
        earthUnavailableDialog = Dialog(this)
        earthUnavailableDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        earthUnavailableDialog?.setCancelable(true)
        earthUnavailableDialog?.setContentView(R.layout.dialog_gps_google)
        earthUnavailableDialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        earthUnavailableDialog?.window!!.setBackgroundDrawable(null)

        if (!prefHelper.isAppPurchased) {
            val bannerFrame = earthUnavailableDialog?.findViewById<FrameLayout>(
                R.id.dialog_gps_google_banner_frame_layout
            )
            FacebookAdsHelper.Companion.setupAds(this, bannerFrame!!, AdSize.RECTANGLE_HEIGHT_250, AdUnitIds.Companion.fbMediumBannerId)
        }
        // The "unavailable" variant uses the recommendation heading and relabels the buttons yes
        // and no.
        earthUnavailableDialog?.findViewById<TextView>(R.id.tv_head_desc)?.setText(getString(R.string.recommendation))
        earthUnavailableDialog?.findViewById<TextView>(
            R.id.tv_desc
        )?.setText(getString(R.string.google_earth_not_available))
        earthUnavailableDialog?.findViewById<Button>(R.id.btn_okay)?.setText(getString(R.string.yes))
        // Yes leads to a store listing for the given package string; no only dismisses.
        earthUnavailableDialog?.findViewById<Button>(R.id.btn_okay)?.setOnClickListener(
            GoogleEarthPlayStoreLinkClickListener(
                this,
                "com.google.earth"
            )
        )
        earthUnavailableDialog?.findViewById<Button>(R.id.btn_cancel)?.setText(getString(R.string.no))
        earthUnavailableDialog?.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener(
            DismissEarthUnavailableDialogClickListener(this)
        )

        // setting street view unavailable dialog
        streetViewUnavailableDialog = Dialog(this)
        streetViewUnavailableDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        streetViewUnavailableDialog?.setCancelable(true)
        streetViewUnavailableDialog?.setContentView(R.layout.dialog_gps_google)
        streetViewUnavailableDialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        streetViewUnavailableDialog?.window!!.setBackgroundDrawable(null)

        if (!prefHelper.isAppPurchased) {
            val bannerFrame = streetViewUnavailableDialog?.findViewById<FrameLayout>(
                R.id.dialog_gps_google_banner_frame_layout
            )
            FacebookAdsHelper.Companion.setupAds(this, bannerFrame!!, AdSize.RECTANGLE_HEIGHT_250, AdUnitIds.Companion.fbMediumBannerId)
        }

        streetViewUnavailableDialog?.findViewById<TextView>(
            R.id.tv_head_desc
        )?.setText(getString(R.string.recommendation))
        streetViewUnavailableDialog?.findViewById<TextView>(
            R.id.tv_desc
        )?.setText(getString(R.string.google_streetview_not_available))
        streetViewUnavailableDialog?.findViewById<Button>(R.id.btn_okay)?.setText(getString(R.string.yes))
        // Street View counterpart: yes goes to the store listing for its package string.
        streetViewUnavailableDialog?.findViewById<Button>(R.id.btn_okay)?.setOnClickListener(
            StreetViewPlayStoreLinkClickListener(this, "com.google.android.street")
        )
        streetViewUnavailableDialog?.findViewById<Button>(R.id.btn_cancel)?.setText(getString(R.string.no))
        streetViewUnavailableDialog?.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener(
            DismissStreetViewUnavailableDialogClickListener(this)
        )
    }

    /**
     * The toggle returns true when the tap was on the home icon and has opened or closed the
     * drawer. Any other item falls back to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (drawerToggle!!.onOptionsItemSelected(item)) {
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Every item, handled or not, closes the drawer, and returning true shows the tapped item as
     * selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_rate_us -> {
                rateUsDialog?.show()
            }
            // The shared text is a store address built from this app's packageName. createChooser
            // with a null title shows the system chooser.
            R.id.nav_share_app -> {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName)
                sendIntent.type = "text/plain"
                startActivity(Intent.createChooser(sendIntent, null))

            }
            R.id.nav_more_apps -> {
                // Parses the more_app string resource as a Uri and asks for an app that can view
                // it.
                intent =
                    Intent(Intent.ACTION_VIEW, getString(R.string.more_app).toUri())
                startActivity(intent)
            }
            R.id.nav_privacy_policy -> {
                intent = Intent(this, ActivityPrivacyOffline::class.java)
                startActivity(intent)
            }

            // Opens the same premium screen that onCreate opens.
            R.id.nav_remove_ads -> startActivity(
                    Intent(
                        this,
                        PremiumActivity::class.java
                    )
                )
        }
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Builds a new comment dialog on every call, unlike the dialogs kept in fields. It is shown
     * before its views are looked up, which works because setContentView has already inflated
     * them.
     */
    fun showFeedbackDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.comment_dialog_layout)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawable(null)
        dialog.show()
        val etComment = dialog.findViewById<EditText>(R.id.et_comment)
        val commentCancelBtn = dialog.findViewById<Button>(R.id.comment_cancel_btn)
        val commentBtn = dialog.findViewById<Button>(R.id.comment_btn)
        commentCancelBtn.setOnClickListener(DashboardDismissClickListener(dialog))
        // The inner try shows a toast when no mail app can take the intent. Any other exception
        // while building or starting the intent falls to the outer catch, which opens a store page
        // instead. Either way the dialog is dismissed afterwards, unless that fallback start
        // throws.
        commentBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {
                    val emailIntent =
                            Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                // Only mail apps take a mailto: link, so only they are offered.
                                selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                                putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@developer.example"))
                                putExtra(
                                        Intent.EXTRA_SUBJECT,
                                        "Feedback for GPS Navigation And Travel Guide "
                                )
                                // Reads the comment at tap time, so the body holds whatever was
                                // typed, empty included.
                                putExtra(Intent.EXTRA_TEXT, etComment.text.toString())
                            }
                    try {
                        // The chooser wraps the send intent, while the selector limits its choices
                        // to apps that answer a mailto: link.
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."))
                    } catch (ex: ActivityNotFoundException) {
                        Toast.makeText(
                                this@ActivityGPSNavDashboard, "There is no email client installed.", Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                    val appStoreIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri
                                    .parse("https://play.google.com/store/apps/details?id=com.google.android.gm")
                    )
                    startActivity(appStoreIntent)
                }
                dialog.dismiss()
            }
        })
    }

    /**
     * Opens this app's own store listing, built from packageName. Any exception during the start
     * is caught and logged, so callers such as onRateThisAppClicked continue normally.
     */
    fun rateThisApp() {
        try {
            Log.d("exitRateClick ", "rateAppURL")
            val rateIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
            startActivity(rateIntent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.d("exitRateClick ", "" + Unit)
        }
    }

    /**
     * Same flow as rateThisApp, but for the fixed package id in the URL rather than this app's.
     */
    fun rateOtherApp() {
        try {
            Log.d("exitRateClick ", "rateAppURL")
            val rateIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.placeholder")
            )
            startActivity(rateIntent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.d("exitRateClick ", "" + Unit)
        }
    }

    /**
     * Used for the offline-maps card. If the given package is installed it shows the confirmation
     * dialog, otherwise the "unavailable" dialog. Both are built in onCreate, and the safe calls
     * mean nothing shows before then.
     */
    fun launchOrPromptMapApp(packageName: String) {
        val pm: PackageManager = getPackageManager()
        val isInstalled: Boolean = isPackageInstalled(pm, packageName)

        if (isInstalled) {
            googleEarthDialog?.show()
        } else {
            earthUnavailableDialog?.show()
        }

    }

    fun isPackageInstalled(pm: PackageManager, app: String): Boolean {
        // Fetches the installed application list on each call and returns true if any entry has
        // exactly the given package name. A near match such as a prefix does not count.
        return pm.getInstalledApplications(PackageManager.GET_META_DATA).find { it.packageName == app } != null

    }

    /**
     * Street View counterpart of launchOrPromptMapApp, with its own pair of dialogs and the same
     * installed-package check.
     */
    fun launchOrPromptStreetView(packageName: String) {
        val pm = packageManager
        val isInstalled = isPackageInstalled(pm, packageName)

        if (isInstalled) {
            streetViewDialog?.show()
        } else {
            streetViewUnavailableDialog?.show()
        }

    }

    /**
     * action: 0 opens the premium screen, 1 rates the other app, 2 to 6 map to module
     * codes 13 to 17. Any other value throws IllegalStateException on click.
     */
    class DashboardCardClickListener(
            private val dashboardActivity: ActivityGPSNavDashboard, private val action: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (action) {
                0 -> dashboardActivity.startActivity(
                        Intent(
                                dashboardActivity,
                                PremiumActivity::class.java
                        )
                )
                // Actions 0 and 1 act at once; only actions 2 to 6 pass through openModule and its
                // throttle.
                1 -> {
                    dashboardActivity.rateOtherApp()
                }
                2 -> {
                    // From here on, each tap depends on openModule's flag, so a second card tapped
                    // within two seconds is ignored.
                    dashboardActivity.openModule(13)
                }
                3 -> {
                    dashboardActivity.openModule(14)
                }
                4 -> {
                    dashboardActivity.openModule(15)
                }
                5 -> {
                    dashboardActivity.openModule(16)
                }
                6 -> {
                    dashboardActivity.openModule(17)
                }
                else -> throw IllegalStateException()
            }
        }
    }

    /**
     * Keeps one pager's indicator dots in step with its selected card. Each pager gets its own
     * instance holding its own indicator view.
     */
    class DashboardCardSelectedListener(
            private val pagerId: Int, private val itemsIndicatorsView: ItemsIndicatorsView
    ) : ECPagerView.OnCardSelectedListener {
        /**
         * newPosition is the selected card. pagerId is given at construction and checked only to
         * reject unknown pagers.
         */
        override fun onCardSelected(newPosition: Int, oldPosition: Int, totalElements: Int) {
            when (pagerId) {
                // For ids 0 to 3, the new position and total go straight to the indicators. For
                // example, moving the share pager to position 2 of 3 calls selectIndicator(2, 3).
                0, 1, 2, 3 -> itemsIndicatorsView.selectIndicator(newPosition, totalElements)
                else -> throw IllegalStateException()
            }
        }
    }

    /**
     * Central router for card taps. It accepts at most one tap per two seconds: a tap at 0 s
     * opens, one at 1.5 s is dropped, and one at 2.1 s opens again. The delayed reset runs on the
     * Handler of the calling thread, which is the main thread for these click listeners.
     */
    private fun openModule(code: Int) {
        Log.d("moduleOpen","ClickBefore$moduleClickAllowed")
        if(moduleClickAllowed) {
            // The flag is cleared before the code is checked, so even a code that opens nothing
            // blocks taps for the full two seconds.
            moduleClickAllowed = false
            Log.d("moduleOpen","ClickAfter$moduleClickAllowed")
            // Re-enable module clicks after two seconds.
            Handler().postDelayed({
                // Re-enables BaseActivity's click flag at the same moment as this class's own
                // flag.
                moduleClickAllowed = true
                BaseActivity.setClickAllowed(true)
            }, 2000)
            // Codes 1 to 9 and 13 to 17 share one pattern. Each logs an analytics event named
            // after its destination, then either stores that name in pendingAction and shows the
            // ad, or navigates at once. The stored names must match the keys in onAdFinished
            // exactly, or the ad closes and nothing opens. Codes 10 to 12 do neither, and any
            // other code does nothing.
            when (code) {
                1 -> {
                    // Example: the driving_route card gives code 1 and logs GPSDrivingRoute. With
                    // an ad manager, pendingAction becomes "GPSDrivingRoute" and onAdFinished
                    // later starts ActivityDrivingRoute.
                    val bundle = bundleOf("GPSDrivingRoute" to "clicked")
                    analytics!!.logEvent("GPSDrivingRoute", bundle)
                    Log.d("moduleOpen","ClickRequest$moduleClickAllowed")
                    if (interstitialAd != null) {
                        pendingAction = "GPSDrivingRoute"
                        interstitialAd?.showAd()
                    } else {
                        startActivity(Intent(this, ActivityDrivingRoute::class.java))
                    }
                }
                2 -> {
                    val bundle = bundleOf("DalroNor" to "clicked")
                    analytics!!.logEvent("DalroNor", bundle)
                    if (interstitialAd != null) {
                        pendingAction = "DalroNor"
                        interstitialAd?.showAd()
                    } else {
                        startActivity(Intent(this, ActivityDalroNor::class.java))
                    }
                }
                3 -> {
                    val bundle = bundleOf("GPSRouteFinder" to "clicked")
                    analytics!!.logEvent("GPSRouteFinder", bundle)
                    if (interstitialAd != null) {
                        pendingAction = "GPSRouteFinder"
                        interstitialAd?.showAd()
                    } else {
                        startActivity(Intent(this, ActivityRouteFinder::class.java))
                    }
                }
                4 -> {
                    val bundle = bundleOf("GPSShareMapAddress" to "clicked")
                    analytics!!.logEvent("GPSShareMapAddress", bundle)
                    if (interstitialAd != null) {
                        pendingAction = "GPSShareMapAddress"
                        interstitialAd?.showAd()
                    } else {
                        startActivity(Intent(this, ActivityShareMapAddress::class.java))
                    }
                }
                5 -> {
                    val bundle = bundleOf("GPSShareMapScreenShot" to "clicked")
                    analytics!!.logEvent("GPSShareMapScreenShot", bundle)
                    if (interstitialAd != null) {
                        pendingAction = "GPSShareMapScreenShot"
                        interstitialAd?.showAd()
                    } else {
                        startActivity(Intent(this, ActivityShareMapScreenShot::class.java))
                    }
                }
                6 -> {
                    val bundle = bundleOf("GPSSharePin" to "clicked")
                    analytics!!.logEvent("GPSSharePin", bundle)
                    if (interstitialAd != null) {
                        pendingAction = "GPSSharePin"
                        interstitialAd?.showAd()
                    } else {
                        startActivity(Intent(this, ActivityShareMapLink::class.java))
                    }
                }
                7 -> {
                    val bundle = bundleOf("GPSOfflineMaps" to "clicked")
                    analytics!!.logEvent("GPSOfflineMaps", bundle)
                    if (interstitialAd != null) {
                        pendingAction = "GPSOfflineMaps"
                        // When deferred, onAdFinished calls launchOrPromptMapApp for this key, so
                        // the install check happens only after the ad closes.
                        interstitialAd?.showAd()
                    } else {
                        launchOrPromptMapApp("com.google.earth")
                    }
                }
                8 -> {
                    val bundle = bundleOf("GPSLiveTrafficUpdates" to "clicked")
                    analytics!!.logEvent("GPSLiveTrafficUpdates", bundle)
                    if (interstitialAd != null) {
                        pendingAction = "GPSLiveTrafficUpdates"
                        interstitialAd?.showAd()
                    } else {
                        startActivity(Intent(this, ActivityLiveTraffic::class.java))
                    }
                }
                9 -> {
                    val bundle = bundleOf("GPSStreetView" to "clicked")
                    analytics!!.logEvent("GPSStreetView", bundle)
                    if (interstitialAd != null) {
                        pendingAction = "GPSStreetView"
                        // When deferred, the Street View install check also runs from onAdFinished
                        // after the ad.
                        interstitialAd?.showAd()
                    } else {
                        launchOrPromptStreetView("com.google.android.street")
                    }
                }
                10 -> {
                    // No analytics event and no ad: the privacy screen opens at once.
                    startActivity(Intent(this, ActivityPrivacyOffline::class.java))
                }
                11 -> {
                    // Shows the prepared rate-us dialog without logging or an ad.
                    rateUsDialog?.show()
                }
                12 -> {
                    // Opens the more_app link directly, the same target as the drawer's more-apps
                    // item.
                    startActivity(Intent(Intent.ACTION_VIEW, getString(R.string.more_app).toUri()))
                }
                13 -> {
                    val bundle = bundleOf("GPSSatelliteView" to "clicked")
                    analytics!!.logEvent("GPSSatelliteView", bundle)
                    if (interstitialAd != null) {
                        pendingAction = "GPSSatelliteView"
                        interstitialAd?.showAd()
                    } else {
                        startActivity(Intent(this, ActivitySatelliteView::class.java))
                    }
                }
                14 -> {
                    val bundle = bundleOf("GPSLiveWeather" to "clicked")
                    analytics!!.logEvent("GPSLiveWeather", bundle)
                    if (interstitialAd != null) {
                        pendingAction = "GPSLiveWeather"
                        interstitialAd?.showAd()
                    } else {
                        startActivity(Intent(this, ActivityLiveWeather::class.java))
                    }
                }
                15 -> {
                    val bundle = bundleOf("GPSSharedLocations" to "clicked")
                    analytics!!.logEvent("GPSSharedLocations", bundle)
                    if (interstitialAd != null) {
                        pendingAction = "GPSSharedLocations"
                        interstitialAd?.showAd()
                    } else {
                        startActivity(Intent(this, ActivitySavedLocations::class.java))
                    }
                }
                16 -> {
                    val bundle = bundleOf("GPSISDCode" to "clicked")
                    analytics!!.logEvent("GPSISDCode", bundle)
                    if (interstitialAd != null) {
                        pendingAction = "GPSISDCode"
                        interstitialAd?.showAd()
                    } else {
                        startActivity(Intent(this, ActivityISDCodeA::class.java))
                    }
                }
                17 -> {
                    val bundle = bundleOf("GPSSTDCode" to "clicked")
                    analytics!!.logEvent("GPSSTDCode", bundle)
                    if (interstitialAd != null) {
                        pendingAction = "GPSSTDCode"
                        interstitialAd?.showAd()
                    } else {
                        startActivity(Intent(this, ActivitySTDCodeA::class.java))
                    }
                }
            }
        }
    }

    /**
     * Handles the exit dialog's buttons. Action 0 dismisses it, 1 closes this activity and every
     * activity below it in the task, and 2 opens the more_app link. Any other value does nothing.
     */
    private class DashboardClickListener(
            private val dashboardActivity: ActivityGPSNavDashboard,
            private val action: Int
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (action) {
                // exitDialog is only reachable after onCreate has built it, which the !! relies
                // on.
                0 -> dashboardActivity.exitDialog!!.dismiss()
                1 -> {
                    dashboardActivity.finish()
                    dashboardActivity.finishAffinity()
                }
                2 -> {
                    val intent: Intent = Intent(
                            Intent.ACTION_VIEW,
                            dashboardActivity.getString(R.string.more_app).toUri()
                    )
                    dashboardActivity.startActivity(
                            intent
                    )
                }
            }
        }

    }

    /**
     * Closes the one dialog it was given; the feedback dialog's cancel button uses it.
     */
    class DashboardDismissClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(view: View) {
            dialog.dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun onRateThisAppClicked(dashboardActivity: ActivityGPSNavDashboard) {
            dashboardActivity.rateThisApp()
        }

        /**
         * The exit dialog's "yes": closes this activity and every activity below it in the task.
         */
        @JvmStatic
        fun finishActivity(dashboardActivity: ActivityGPSNavDashboard) {
            dashboardActivity.finish()
            dashboardActivity.finishAffinity()
        }
    }
}
