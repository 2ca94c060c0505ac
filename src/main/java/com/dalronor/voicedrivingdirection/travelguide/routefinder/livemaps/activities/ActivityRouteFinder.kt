/*
 * Lets the user enter a start and a destination address with place-name suggestions, then hands a
 * driving route to the Google Maps app. searchGeoNames fetches matching toponym names from the
 * GeoNames web service with Retrofit and rebinds the suggestion list to the given field through a
 * new adapter. onAdFinished opens gpsDialog when pendingAction holds the route-find request, and
 * the dialog's yes and no buttons go to their own listeners. openDirections builds the Maps intent
 * from two coordinates and falls back to the Play Store page for Maps.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.nativeview.NativeAdManager
import app.billing.FacebookAdsHelper
import app.billing.InterstitialAdManager
import app.keyboard.RouteFinderDestAddressWatcher
import app.keyboard.RouteFinderStartAddressWatcher
import app.settings.AdUnitIds
import com.facebook.ads.AdSize
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.LocationTrack
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.GeoNameList
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.GeoNameService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ActivityRouteFinder : BaseActivity(), InterstitialAdManager.InterstitialController {

    private var suggestionAdapter: ArrayAdapter<String>? = null
    @JvmField var lastQuery: String? = null
    /**
     * Kept as a string because it goes straight into the GeoNames query; the retry in
     * searchGeoNames reads this field and userName rather than its own arguments.
     */
    @JvmField var maxRows = "6"
    @JvmField var userName = "YOUR_GEONAMES_USERNAME"
    @JvmField var routeReady = false

    override fun getLayoutId(): Int = R.layout.activity_route_finder

    // FB interstitial
    lateinit var facebookInterstitial: InterstitialAdManager
    @JvmField var gpsDialog: Dialog? = null
    /**
     * Backing list for the suggestion adapter; searchGeoNames clears it and refills it in place on
     * each successful response.
     */
    private val suggestions = ArrayList<String>()

    // pending action awaiting FB callback
    private var pendingAction: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        // Full screen
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // FB Ads setup
        if (!prefHelper.isAppPurchased()) {
            // Assigned only when ads are not removed; with ads removed the lateinit field stays
            // unset, and getInterstitial would throw UninitializedPropertyAccessException.
            facebookInterstitial = InterstitialAdManager(this, prefHelper.getOtherInterstitial(), this)

            val nativeAdLayout = findViewById<NativeAdLayout>(R.id.route_finder_native_fb_frame_layout)
            NativeAdManager(
                this,
                nativeAdLayout,
                prefHelper.getOtherNative(),
                findViewById<RelativeLayout>(R.id.ad_loading)
            ).loadNativeAd()
        }

        // Standard route find button
        findViewById<Button>(R.id.btn_route_find).setOnClickListener(unnamed.RouteFinderClickListener(0, this))

        // GPS dialog setup
        gpsDialog = Dialog(this).apply {
            // The dialog is built once here and reused; onAdFinished only calls show on it.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setContentView(R.layout.dialog_gps_navigation)

            val bannerFrame = findViewById<FrameLayout>(R.id.dialog_nav_banner_frame_layout)
            if (!prefHelper.isAppPurchased()) {
                // A 250-dp-high Facebook banner fills the dialog's frame only for users without
                // the purchase.
                FacebookAdsHelper.Companion.setupAds(
                    this@ActivityRouteFinder,
                    bannerFrame,
                    AdSize.RECTANGLE_HEIGHT_250,
                    AdUnitIds.Companion.getFbMediumBannerId()
                )
            }

            // Full width with wrapped height; the null background drops the default dialog frame
            // so the layout's own drawing shows.
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setBackgroundDrawable(null)

            // Mode 0 is wired to the yes button and mode 1 to no; the listener tells them apart by
            // that number.
            findViewById<Button>(R.id.btn_yes).setOnClickListener(unnamed.RouteFinderSearchListener(0, this@ActivityRouteFinder))
            findViewById<Button>(R.id.btn_no).setOnClickListener(unnamed.RouteFinderSearchListener(1, this@ActivityRouteFinder))
        }

        // Back arrow
        findViewById<ImageView>(R.id.back_arrow).setOnClickListener(unnamed.RouteFinderClickListener(1, this))

        // Address watchers
        findViewById<AutoCompleteTextView>(R.id.tv_gps_nav_start_addr)
            .addTextChangedListener(RouteFinderStartAddressWatcher(this))
        findViewById<AutoCompleteTextView>(R.id.et_gps_nav_dest_add)!!
            .addTextChangedListener(RouteFinderDestAddressWatcher(this))

        // Remove ads button
        findViewById<ImageView>(R.id.btn_remove_ads).setOnClickListener(unnamed.RouteFinderClickListener(2, this))

        findViewById<TextView>(R.id.tv_heading).text = "Route Finder"
    }

    override fun onLocationReady(track: LocationTrack) {
        track.location
    }

    // FB callback
    override fun onAdFinished() {
        // Only a route-find request opens the dialog; any other pending value falls through to the
        // reload.
        if (pendingAction == "btn_route_find") {
            gpsDialog?.show()
        }

        // Reload FB interstitial if needed
        if (!prefHelper.isAppPurchased() && pendingAction != "") {
            facebookInterstitial = InterstitialAdManager(this, prefHelper.getOtherInterstitial(), this)
        }

        pendingAction = ""
    }

    // -----------------------
    // Utility / helper methods
    // -----------------------

    fun setSuggestionAdapter(adapter: ArrayAdapter<String>?) {
        suggestionAdapter = adapter
    }

    fun getSuggestionAdapter(): ArrayAdapter<String>? = suggestionAdapter

    fun getSuggestions(): ArrayList<String> = suggestions

    fun setPendingAction(action: String) {
        pendingAction = action
    }

    fun getInterstitial(): InterstitialAdManager = facebookInterstitial

    fun refreshState() {
    }

    /**
     * Both points are required; if either is null the user sees an indefinite snackbar and no
     * intent is started.
     */
    fun openDirections(startLatLng: LatLng?, endLatLng: LatLng?) {
        if (startLatLng != null && endLatLng != null) {
            try {
                // Puts saddr and daddr as 'lat,lng' pairs with driving mode, so a start of (48.85,
                // 2.35) gives saddr=48.85,2.35; setting the package makes only the Google Maps app
                // receive the intent.
                val uri = "http://maps.google.com/maps?saddr=${startLatLng.latitude},${startLatLng.longitude}&daddr=${endLatLng.latitude},${endLatLng.longitude}&mode=driving"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                    `package` = "com.google.android.apps.maps"
                }
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps")
                )
                startActivity(intent)
            }
        } else {
            Snackbar.make(
                findViewById<View>(android.R.id.content),
                "given location not found",
                Snackbar.LENGTH_INDEFINITE
            ).show()
        }
    }

    fun searchGeoNames(
        autoCompleteTextView: AutoCompleteTextView,
        query: String,
        maxRows: String,
        username: String,
        requestCode: Int
    ) {
        // A new Retrofit instance and service are built on each call; nothing is kept between
        // searches.
        val builder = Retrofit.Builder().apply {
            baseUrl(app.settings.ServiceUrls.geoNames())
            addConverterFactory(GsonConverterFactory.create())
        }

        val service = builder.build().create(GeoNameService::class.java)
        val call = service.getGeoNamesJSON(query, maxRows, username)

        call!!.enqueue(object : Callback<GeoNameList> {
            override fun onFailure(call: Call<GeoNameList>, t: Throwable) {
                Log.d("failure", "${t.message}")
            }

            override fun onResponse(call: Call<GeoNameList>, response: Response<GeoNameList>) {
                if (response.isSuccessful) {
                    // The old list is emptied and the previous adapter notified before the body is
                    // read, so even a result without geoNames leaves the suggestions empty.
                    suggestions.clear()
                    suggestionAdapter?.notifyDataSetChanged()
                    val result = response.body()!!

                    if (result.getGeoNames() != null) {
                        result.getGeoNames()!!.forEach { geoName ->
                            suggestions.add(geoName.getToponymName()!!)
                        }
                        // Each successful result replaces the adapter and rebinds it with
                        // threshold 1, so suggestions show from the first typed character.
                        suggestionAdapter = ArrayAdapter(this@ActivityRouteFinder, android.R.layout.simple_list_item_1, suggestions)
                        autoCompleteTextView.threshold = 1
                        autoCompleteTextView.setAdapter(suggestionAdapter)
                        suggestionAdapter!!.notifyDataSetChanged()
                        Log.d("response", "onResponse when Get Result $requestCode  $username")
                    } else if (requestCode == 103) {
                        Log.d("response", "onResponse For first fail $requestCode")
                        searchGeoNames(autoCompleteTextView, lastQuery!!, this@ActivityRouteFinder.maxRows, userName, 102)
                    }
                }
            }
        })
    }

    companion object {

        /**
         * The placement ids are not used; this only calls refreshState on the given activity.
         */
        @JvmStatic
        fun onRetry(activity: ActivityRouteFinder, facebookPlacementId: String?, admobPlacementId: String?) {
            activity.refreshState()
        }
    }
}
