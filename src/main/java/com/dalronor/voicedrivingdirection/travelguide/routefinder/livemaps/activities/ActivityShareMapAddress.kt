/*
 * Shows a satellite map with one draggable marker at the point to share, with its address in a
 * scrolling text view, and lets the user share or save that address. onCreate builds the layout,
 * the map request, the click listeners and a reusable share dialog. showShareLocationOnMap needs
 * both a location fix from onLocationReady and a map from onMapReady, so whichever arrives second
 * places the marker. Map taps move the marker and refresh the address. The pendingAction string
 * picks what onAdFinished does: share and save, recenter, or open the dialog. It then clears
 * pendingAction.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.app.Dialog
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id as ViewIds
import app.billing.FacebookAdsHelper
import app.billing.InterstitialAdManager
import app.billing.InterstitialAdManager.InterstitialController
import app.model.LocationSaveModel
import app.model.LocationStorage
import app.settings.AdUnitIds
import com.facebook.ads.AdSize
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.LocationTrack
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import unnamed.ShareAddressClickListener
import unnamed.ShareMapAddressClickListener
import java.text.SimpleDateFormat
import java.util.Calendar

class ActivityShareMapAddress : BaseActivity(), OnMapReadyCallback, InterstitialController {

    @JvmField var googleMap: GoogleMap? = null
    private var currentLocation: Location? = null
    @JvmField var addressMarker: Marker? = null
    private var shareAddress: String? = null
    @JvmField var isMapReady = false
    /**
     * Assigned only when the app is not purchased, so reading it on a purchased install throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interstitialAd: InterstitialAdManager
    @JvmField var shareDialog: Dialog? = null
    /**
     * Empty means no action. onAdFinished matches "btnShare", "share_address_current_location" and
     * "btn_share_address", and resets the value to empty.
     */
    var pendingAction: String = ""
    fun showShareLocationOnMap() {
        // Returns without effect until both a fix and a map exist. Both callbacks call this
        // method, so the order in which they arrive does not matter.
        val location = currentLocation ?: return
        val mapApi = googleMap ?: return
        
        // With "shareFromAddress" set, the point comes from the "latitudeA"/"longitudeA" string
        // extras instead of the device fix. Missing or unparsable extras fall back to the fix.
        val useAddressMode = intent.getBooleanExtra("shareFromAddress", false)
        val position = if (useAddressMode) {
            val latA = intent.getStringExtra("latitudeA")
            val lngA = intent.getStringExtra("longitudeA")
            if (latA != null && lngA != null) {
                try {
                    LatLng(latA.toDouble(), lngA.toDouble())
                } catch (e: NumberFormatException) {
                    LatLng(location.latitude, location.longitude)
                }
            } else {
                LatLng(location.latitude, location.longitude)
            }
        } else {
            LatLng(location.latitude, location.longitude)
        }
        shareAddress = getAddress(this, position)
        val addressText = findViewById<TextView>(ViewIds.tv_share_address)
        addressText.text = shareAddress
        val markerApi = addressMarker
        // The first call adds the marker and later calls move that same marker, so the map never
        // holds more than one.
        if (markerApi == null) {
            val markerOptions = MarkerOptions()
            markerOptions.position(position)
            markerOptions.draggable(true)
            markerOptions.title(shareAddress)
            addressMarker = mapApi.addMarker(markerOptions)
        } else {
            markerApi.position = position
            markerApi.title = shareAddress
        }
        addressMarker?.showInfoWindow()
        // Zoom 16, tilt 0 and bearing 0 give a flat, north-up street-level view. moveCamera jumps
        // there without animating.
        val mapTarget = CameraUpdateFactory.newCameraPosition(CameraPosition(position, 16f, 0f, 0f))
        mapApi.moveCamera(mapTarget)
    }

    /**
     * Every new fix reruns the placement, so a marker the user moved by tapping goes back to the
     * fix, or to the extras in address mode.
     */
    override fun onLocationReady(track: LocationTrack) {
        currentLocation = track.location
        showShareLocationOnMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Set before setContentView so the layout is drawn without the status bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(getLayoutId())

        if (!prefHelper.isAppPurchased) {
            interstitialAd = InterstitialAdManager(this, prefHelper.otherInterstitial, this)
        }

        LocationStorage.Companion.loadDefaults(this)

        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.google_map_share_address_gps) as SupportMapFragment
        // The map arrives later through onMapReady, so no map call in onCreate may use googleMap.
        mapFragment.getMapAsync(this)

        //zoom in
        findViewById<ImageView>(ViewIds.zoom_in_satellite).setOnClickListener(
            ShareAddressClickListener(
                0,
                this@ActivityShareMapAddress
            )
        )

        //zoom out
        findViewById<ImageView>(ViewIds.zoom_out_satellite).setOnClickListener(
            ShareAddressClickListener(
                1,
                this@ActivityShareMapAddress
            )
        )

        // Each listener gets an integer code. Codes 0 to 5 are used, one per control.
        findViewById<ImageView>(ViewIds.share_address_current_location).setOnClickListener(
            ShareAddressClickListener(2, this@ActivityShareMapAddress)
        )
        findViewById<Button>(ViewIds.btn_share_address).setOnClickListener(
            ShareAddressClickListener(3, this@ActivityShareMapAddress)
        )

        // The dialog is built once here and reused. Only the "btn_share_address" branch of
        // onAdFinished shows it, and only the "btnShare" branch dismisses it.
        shareDialog = Dialog(this)
        shareDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        shareDialog?.setCancelable(true)
        shareDialog?.setContentView(R.layout.dialog_share_address)

        // The cast throws if the dialog layout has no such FrameLayout.
        val shareAddressDialogBannerAdContainer = shareDialog?.findViewById<FrameLayout>(R.id.dialog_share_address_banner_frame_layout) as FrameLayout

        if (!prefHelper.isAppPurchased) {
            FacebookAdsHelper.Companion.setupAds(
                this,
                shareAddressDialogBannerAdContainer,
                AdSize.RECTANGLE_HEIGHT_250,
                AdUnitIds.Companion.fbMediumBannerId
            )
        }
        // Full width and content height. Removing the background drawable below drops the default
        // dialog frame, leaving only the layout's own look.
        shareDialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        shareDialog!!.window!!.setBackgroundDrawable(null)
        (shareDialog?.findViewById<Button>(R.id.btn_share_address) as Button).setOnClickListener(
            ShareMapAddressClickListener(0, this@ActivityShareMapAddress)
        )
        (shareDialog?.findViewById<Button>(R.id.btn_share_address_cancel) as Button).setOnClickListener(
            ShareMapAddressClickListener(1, this@ActivityShareMapAddress)
        )

        findViewById<ImageView>(ViewIds.btn_remove_ads).setOnClickListener(
            ShareAddressClickListener(
                4,
                this@ActivityShareMapAddress
            )
        )

        findViewById<ImageView>(ViewIds.back_arrow).setOnClickListener(
            ShareAddressClickListener(
                5,
                this@ActivityShareMapAddress
            )
        )
        findViewById<TextView>(ViewIds.tv_heading).text = "Share Address"
        // A TextView must be selected for marquee ellipsizing to scroll long addresses.
        findViewById<TextView>(ViewIds.tv_share_address).isSelected = true
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        this.googleMap = googleMap
        if (this.googleMap != null) {
            try {
                val mUiSettings: UiSettings
                // The my-location layer and its button follow permissionGranted. A
                // SecurityException from setMyLocationEnabled is only logged, so the map setup
                // below still runs.
                if (permissionGranted) {
                    this.googleMap!!.setMyLocationEnabled(true)
                    mUiSettings = this.googleMap!!.uiSettings
                    mUiSettings.setMyLocationButtonEnabled(true)
                } else {
                    this.googleMap!!.setMyLocationEnabled(false)
                    mUiSettings = this.googleMap!!.uiSettings!!
                    mUiSettings.setMyLocationButtonEnabled(false)
                }
            } catch (e: SecurityException) {
                Log.e("Exception: %s", e.message!!)
            }
        }


        // satellite map type
        this.googleMap!!.setMapType(GoogleMap.MAP_TYPE_SATELLITE)
        val mUiSettings: UiSettings = this.googleMap!!.uiSettings
        // Zoom is handled by the custom zoom_in/zoom_out image views, so the built-in controls are
        // hidden.
        mUiSettings.setZoomControlsEnabled(false)
        // Places the marker now in case the location fix arrived before the map.
        showShareLocationOnMap()
        this.googleMap!!.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
            override fun onMapClick(point: LatLng) {
                Log.d("arg0", point.latitude.toString() + "-" + point.longitude)
                // Taps before the marker exists are ignored. A tap moves the marker and updates
                // the address but leaves the camera where it is.
                if (addressMarker != null) {
                    addressMarker?.position = point
                    val strAddress = getAddress(point)
                    addressMarker?.title = strAddress
                    addressMarker?.showInfoWindow()
                    findViewById<TextView>(ViewIds.tv_share_address).text = strAddress
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_map_address
    }

    /**
     * Shorthand for the two-argument getAddress with this activity as the first argument.
     */
    private fun getAddress(point: LatLng): String {
        return getAddress(this, point)
    }

    fun onInterstitialDismissed() {
    }

    /**
     * The message is the address, then a promo line, then a Play Store link built from this app's
     * packageName. Sharing it as text/plain through a chooser with no title lets any text-sharing
     * app handle it.
     */
    fun shareLocationText(address: String) {
        val promoText =
            "\nI shared this Location Via Live GPS Route Finder App - Maps and Navigation , You can gat it from Play store. "
        val body =
            address + promoText + "https://play.google.com/store/apps/details?id=" + packageName
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, body)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, null))
    }

    override fun onAdFinished() {
        // Runs the step saved in pendingAction. An empty or unknown value runs no branch.
        when (pendingAction) {
            "btnShare" -> {
                val currentLatLng = addressMarker?.position
                // Without a marker nothing is shared or saved and the dialog stays open.
                if (currentLatLng != null) {
                    // The address is read from the text view, not from shareAddress. A tap-updated
                    // address is therefore the one shared and stored.
                    shareLocationText(findViewById<TextView>(ViewIds.tv_share_address).text.toString())
                    val address = findViewById<TextView>(ViewIds.tv_share_address).text.toString()
                    // Both formats use the default locale, so month names follow the device
                    // language. "hh:mm a" prints a 12-hour hour with an AM/PM marker, for example
                    // "02:30 PM".
                    val dateFormat = SimpleDateFormat("dd-MMM-yyyy")
                    val dateCalendar = Calendar.getInstance()
                    val curDate = dateFormat.format(dateCalendar.time)
                    val timeFormat = SimpleDateFormat("hh:mm a")
                    val timeCalendar = Calendar.getInstance()
                    val curTime = timeFormat.format(timeCalendar.time)

                    // Fields are the address, date, time, the literal "1", then latitude and
                    // longitude as decimal strings, for example "51.5" and "-0.12". The record is
                    // saved under the key "saveLocation".
                    val locationMap =
                        LocationSaveModel(
                            address,
                            curDate,
                            curTime,
                            "1",
                            currentLatLng.latitude.toString(),
                            currentLatLng.longitude.toString()
                        )
                    LocationStorage.Companion.saveLocation("saveLocation", locationMap)
                    shareDialog?.dismiss()
                }
            }

            "share_address_current_location" -> {
                showShareLocationOnMap()
            }
            "btn_share_address" -> {
                // Copies the current address into the dialog's label before showing it, so the
                // popup matches the map.
                shareDialog?.findViewById<TextView>(R.id.tv_share_address_popup)
                    ?.let { it.text = findViewById<TextView>(ViewIds.tv_share_address).text.toString() }
                shareDialog?.show()
            }
        }
        // A new interstitial is loaded only if the app is not purchased and some action was
        // pending. Only emptiness is checked, so an unknown value also triggers a reload.
        if (!prefHelper.isAppPurchased && pendingAction != "") {
            interstitialAd =
                InterstitialAdManager(this, prefHelper.otherInterstitial, this)
        }
        // Clearing the action makes a second onAdFinished call with no new action do nothing.
        pendingAction = ""
    }

    companion object {

        /**
         * Static entry point that calls onInterstitialDismissed on the given activity.
         */
        @JvmStatic
        fun onInterstitialClosed(
            shareMapAddressActivity: ActivityShareMapAddress,
            s: String,
            pendingAction: String
        ) {
            shareMapAddressActivity.onInterstitialDismissed()
        }
    }

}
