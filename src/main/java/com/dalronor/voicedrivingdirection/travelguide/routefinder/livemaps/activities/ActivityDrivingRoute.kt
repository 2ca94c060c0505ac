/*
 * Lets the user search for a destination on a satellite map that shows one marker for the current
 * fix and one for the found address, framing both in view. fetchGeoNames asks the GeoNames service
 * for place names and feeds them into the destination field's dropdown. onAdFinished runs
 * whichever action name is stored in pendingAction: a destination search, showing the navigation
 * dialog, or recentring on the current fix. For users who have not purchased, it then builds a
 * fresh interstitial. The fix arrives through onLocationReady and the map through onMapReady in
 * either order, and showCurrentLocation does nothing until both exist.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.facebook.ads.AdSize
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.LocationTrack
import app.billing.FacebookAdsHelper
import app.billing.InterstitialAdManager
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.GeoName
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.GeoNameList
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.GeoNameService
import app.keyboard.DrivingRouteAddressWatcher
import app.keyboard.RouteKeyboardHider
import app.settings.AdUnitIds
import unnamed.DrivingRouteClickHandler
import unnamed.DrivingRouteClickListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.ArrayList

class ActivityDrivingRoute : BaseActivity(), OnMapReadyCallback, InterstitialAdManager.InterstitialController {

    private var mGoogleMap: GoogleMap? = null
    @JvmField var currentLocation: Location? = null
    /**
     * A single MarkerOptions is reused for both markers. Position and title are set just before
     * each addMarker, so values left over from the other marker do not carry over.
     */
    private var markerOptions: MarkerOptions = MarkerOptions()
    private var currentMarker: Marker? = null
    private var destinationMarker: Marker? = null
    private var destinationAddress: String? = null
    /**
     * Backing list for the adapter built in fetchGeoNames. It is cleared and refilled in place on
     * each successful response.
     */
    var suggestions: ArrayList<String>? = ArrayList()
    var adapter: ArrayAdapter<String>? = null
    @JvmField var searchQuery: String? = null
    @JvmField var defaultMaxRows: String = "6"
    @JvmField var defaultGeoNamesUsername: String = "YOUR_GEONAMES_PASSWORD"
    @JvmField var isRouteReady = false
    lateinit var facebookInterstitial: InterstitialAdManager
    /**
     * onAdFinished matches "btn_find", "btn_navigation" and "btn_current_location", ignores any
     * other value, and resets this to empty afterwards.
     */
    var pendingAction: String = ""
    @JvmField var navigationDialog: Dialog? = null

    @SuppressLint("MissingPermission")
    private fun findDestination() {
        // The typed text is geocoded. If it resolves to nothing, or the map is not ready yet,
        // neither marker nor camera changes.
        val address: String = findViewById<AutoCompleteTextView>(R.id.atctv_gps_nav_dest_add).text.toString()
        val destinationLatLng = getLatLngFromAddress(this, address)
        if (destinationLatLng != null && mGoogleMap != null) {
            try {
                destinationAddress = getAddress(this, destinationLatLng)
                // The first search creates the destination marker. Later searches retitle and move
                // that same marker, hiding its info window first so the old title is not left on
                // screen.
                if (destinationMarker == null) {
                    markerOptions.position(destinationLatLng)
                    markerOptions.title(destinationAddress)
                    destinationMarker = mGoogleMap!!.addMarker(markerOptions)
                } else {
                    destinationMarker!!.hideInfoWindow()
                    destinationMarker!!.title = destinationAddress
                    destinationMarker!!.position = destinationLatLng
                }
                // The bounds cover both markers, with 250 px of padding. If the current marker has
                // not been created yet, currentMarker!! throws here and the exception is printed;
                // the camera stays put, but the destination marker has already been placed or
                // moved.
                val builder = LatLngBounds.builder()
                builder.include(currentMarker!!.position)
                builder.include(destinationMarker!!.position)
                val bounds = builder.build()
                val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 250)
                mGoogleMap!!.moveCamera(cameraUpdate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun showCurrentLocation() {
        // This is called from onLocationReady, onMapReady and the current-location action.
        // Whichever of the fix and the map arrives second therefore draws the marker.
        if (currentLocation != null && mGoogleMap != null) {
            val currentLatLng = LatLng(currentLocation!!.latitude, currentLocation!!.longitude)
            val currentAddress = getAddress(this, currentLatLng)
            if (currentMarker == null) {
                markerOptions.position(currentLatLng)
                markerOptions.title(currentAddress)
                currentMarker = mGoogleMap!!.addMarker(markerOptions)
            } else {
                currentMarker!!.title = currentAddress
                currentMarker!!.position = currentLatLng
            }
            currentMarker!!.showInfoWindow()
            // Zoom level 16, with no tilt and no bearing.
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition(currentLatLng, 16f, 0f, 0f))
            mGoogleMap!!.moveCamera(cameraUpdate)
        }
    }

    override fun onLocationReady(location: LocationTrack) {
        // Takes the tracker's current fix, which may still be null; in that case
        // showCurrentLocation does nothing.
        currentLocation = location.lastLocation
        showCurrentLocation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(getLayoutId())
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val mapFragment = supportFragmentManager.findFragmentById(R.id.google_map_gps) as SupportMapFragment
        mapFragment.getMapAsync(this)

        findViewById<Button>(R.id.btn_find).setOnClickListener(DrivingRouteClickHandler(0, this))
        findViewById<Button>(R.id.btn_navigation).setOnClickListener(DrivingRouteClickHandler(1, this))

        // The dialog is built once here and shown only from onAdFinished. Its yes and no buttons
        // get listeners created with 0 and 1.
        navigationDialog = Dialog(this)
        val navDialog = navigationDialog!!
        navDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        navDialog.setCancelable(true)
        navDialog.setContentView(R.layout.dialog_gps_navigation)
        val frameLayoutBanner = navDialog.findViewById<FrameLayout>(R.id.dialog_nav_banner_frame_layout)
        // The medium banner inside the dialog is only set up for users who have not purchased.
        if (!prefHelper.isAppPurchased) {
            FacebookAdsHelper.Companion.setupAds(this, frameLayoutBanner, AdSize.RECTANGLE_HEIGHT_250, AdUnitIds.Companion.fbMediumBannerId)
        }
        navDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        navDialog.window!!.setBackgroundDrawable(null)
        navDialog.findViewById<Button>(R.id.btn_yes).setOnClickListener(DrivingRouteClickListener(0, this))
        navDialog.findViewById<Button>(R.id.btn_no).setOnClickListener(DrivingRouteClickListener(1, this))

        findViewById<ImageView>(R.id.btn_current_location).setOnClickListener(DrivingRouteClickHandler(2, this))
        findViewById<AutoCompleteTextView>(R.id.atctv_gps_nav_dest_add).onItemClickListener = RouteKeyboardHider(this)
        findViewById<AutoCompleteTextView>(R.id.atctv_gps_nav_dest_add).addTextChangedListener(DrivingRouteAddressWatcher(this))
        findViewById<ImageView>(R.id.btn_remove_ads).setOnClickListener(DrivingRouteClickHandler(3, this))
        findViewById<ImageView>(R.id.back_arrow).setOnClickListener(DrivingRouteClickHandler(4, this))
        findViewById<TextView>(R.id.tv_heading).text = "Driving Route"

        // facebookInterstitial is lateinit and only initialised on this branch, so every use must
        // sit behind the same isAppPurchased check.
        if (!prefHelper.isAppPurchased) {
            facebookInterstitial = InterstitialAdManager(this, prefHelper.otherInterstitial, this)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap?) {
        mGoogleMap = googleMap
        if (mGoogleMap != null) {
            try {
                mGoogleMap!!.uiSettings.setMapToolbarEnabled(false)
                // The my-location layer and button follow permissionGranted. A SecurityException
                // from enabling them is logged rather than thrown.
                if (permissionGranted) {
                    mGoogleMap!!.setMyLocationEnabled(true)
                    mGoogleMap!!.uiSettings.setMyLocationButtonEnabled(true)
                } else {
                    mGoogleMap!!.setMyLocationEnabled(false)
                    mGoogleMap!!.uiSettings.setMyLocationButtonEnabled(false)
                }
            } catch (e: SecurityException) {
                Log.e("Exception: %s", e.message.toString())
            }
        }
        mGoogleMap!!.setMapType(GoogleMap.MAP_TYPE_SATELLITE)
        mGoogleMap!!.uiSettings.setZoomControlsEnabled(false)
        // Tapping the map only hides the keyboard that belongs to the destination field.
        mGoogleMap!!.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
            override fun onMapClick(point: LatLng?) {
                val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(findViewById<AutoCompleteTextView>(R.id.atctv_gps_nav_dest_add).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }

        })
        showCurrentLocation()
    }

    private fun startNavigation(source: String?, destination: String?) {
    }

    /**
     * A new Retrofit client is built on every call, and the request is enqueued asynchronously. On
     * Android, Retrofit delivers the callbacks on the main thread, which lets onResponse update
     * the views.
     */
    fun fetchGeoNames(keyword: String?, maxRows: String?, username: String?, requestCode: Int) {
        val builder: Retrofit.Builder = Retrofit.Builder()
        builder.baseUrl(app.settings.ServiceUrls.geoNames())
        builder.addConverterFactory(GsonConverterFactory.create())

        val retrofit: Retrofit = builder.build()
        val geoNameAPI: GeoNameService = retrofit.create(GeoNameService::class.java)

        val call: Call<GeoNameList>? = geoNameAPI.getGeoNamesJSON(keyword, maxRows, username)
        call!!.enqueue(object : Callback<GeoNameList> {
            override fun onFailure(call: Call<GeoNameList>, t: Throwable) {
                // Failures are only logged, and suggestions keep their previous contents.
                Log.d("failure", "" + t.message)
            }

            override fun onResponse(call: Call<GeoNameList>?, response: Response<GeoNameList>?) {
                if (response!!.isSuccessful) {
                    // The list is cleared before the body is read. A successful response with no
                    // geonames therefore leaves the dropdown empty.
                    suggestions!!.clear()
                    adapter?.notifyDataSetChanged()
                    val geoNameList = response.body()!!
                    val geonames: List<GeoName>? = geoNameList.geoNames
                    if (geonames != null) {
                        for (i in geonames.indices) {
                            suggestions!!.add(geonames[i].toponymName!!)
                        }
                        // Each result builds a new adapter over the same list. Threshold 1 makes
                        // the dropdown appear after a single typed character.
                        adapter = ArrayAdapter<String>(this@ActivityDrivingRoute, android.R.layout.simple_list_item_1, suggestions!!)
                        findViewById<AutoCompleteTextView>(R.id.atctv_gps_nav_dest_add).threshold = 1 //start search after 1 digit
                        findViewById<AutoCompleteTextView>(R.id.atctv_gps_nav_dest_add).setAdapter(adapter)
                        adapter!!.notifyDataSetChanged()
                        Log.d("response", "onResponse when Get Result $requestCode")
                    } else {
                        // Only requests made with code 103 are retried, and the retry uses 102
                        // with searchQuery, defaultMaxRows and defaultGeoNamesUsername. An empty
                        // result therefore triggers at most one extra request, and searchQuery
                        // must be non-null at that point.
                        if (requestCode == 103) {
                            Log.d("response", "onResponse For first fail $requestCode")
                            fetchGeoNames(searchQuery!!, defaultMaxRows, defaultGeoNamesUsername, 102)
                        }
                    }
                }
            }
        })
    }

    override fun onAdFinished() {
        when (pendingAction) {
            "btn_find" -> {
                // After the search, the keyboard is hidden so the framed route is not covered.
                findDestination()
                val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(findViewById<AutoCompleteTextView>(R.id.atctv_gps_nav_dest_add).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            "btn_navigation" -> {
                navigationDialog?.show()
            }
            "btn_current_location" -> {
                showCurrentLocation()
            }
        }
        // An interstitial is rebuilt only when an action was pending, so the next press has a
        // fresh ad to show. Purchased users never touch the lateinit field here.
        if (!prefHelper.isAppPurchased && pendingAction!="") {
            facebookInterstitial = InterstitialAdManager(this, prefHelper.otherInterstitial, this)
        }
        // pendingAction is reset last, so a repeated onAdFinished with no new press runs nothing.
        pendingAction = ""
    }

   override fun getLayoutId(): Int = R.layout.activity_driving_route

    companion object {

        @JvmStatic
        fun resetRoute(activity: ActivityDrivingRoute, facebookPlacementId: String?, admobPlacementId: String?) {
        }
    }
}
