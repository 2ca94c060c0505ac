/*
 * Shows a satellite map with one marker placed at the device location or at a pin passed in the
 * launch intent, lets a tap on the map move that marker, and shares the marker's coordinates as
 * plain text. onCreate requests the map, wires click listeners, builds the share dialog and,
 * unless the app is purchased, creates an interstitial ad manager. onMapReady and onLocationReady
 * both call updateMapLocation, which does nothing until both the map and a device location exist.
 * Actions go through onAdFinished, which dispatches on the key stored by setPendingAction, so that
 * key must be set before the ad finishes.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.app.Dialog
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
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
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import unnamed.ShareLinkClickListener
import unnamed.ShareMapLinkClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

class ActivityShareMapLink : BaseActivity(), OnMapReadyCallback, InterstitialAdManager.InterstitialController {

    /**
     * Assigned only while the app is not purchased: once in onCreate and again after each pending
     * action finishes.
     */
    lateinit var facebookInterstitial: InterstitialAdManager
    var googleMap: GoogleMap? = null
    var currentLocation: Location? = null
    /**
     * Coordinates the share action reads; null until updateMapLocation runs or a map tap moves the
     * marker.
     */
    @JvmField var lastLatLng: LatLng? = null
    var marker: Marker? = null
    var address: String? = null
    /**
     * Key that selects what onAdFinished does; the empty string means no action, and onAdFinished
     * always resets it to empty.
     */
    private var pendingAction: String = ""

    @JvmField var isMarkerReady = false

    @JvmField var dialog: Dialog? = null
    @JvmField var shareTitle: String? = null

    /**
     * Appended after the coordinates in the shared body.
     */
    @JvmField var extraText = ""

    fun setPendingAction(action: String) { pendingAction = action }

    fun onInterstitialDismissed() {}
    fun getAddressFor(point: LatLng?): String = getAddress(this, point)

    override fun getLayoutId(): Int = R.layout.activity_share_map_link

    /**
     * Adds the store link built from this package name to the body, then sends it as text/plain
     * through a chooser that has no title.
     */
    fun shareText(body: String?) {
        var body = body
        body += "\nI shared this Location Via Live GPS Route Finder App - Maps and Navigation , You can gat it from Play store. " +
                "https://play.google.com/store/apps/details?id=" + getPackageName()
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, body)
        sendIntent.type = "text/plain"
        startActivity(Intent.createChooser(sendIntent, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full screen is requested before the content view is set.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(getLayoutId())

        // Storage defaults are loaded here, ahead of any saveLocation call made from onAdFinished.
        LocationStorage.Companion.loadDefaults(this)
        val mapFragment = supportFragmentManager.findFragmentById(R.id.google_map_link_share) as SupportMapFragment
        // Returns at once; the map arrives later through onMapReady.
        mapFragment.getMapAsync(this)

        (findCachedView(ViewIds.share_link_current_location) as ImageView).setOnClickListener(ShareLinkClickListener(0, this))
        (findCachedView(ViewIds.btn_share_link) as Button).setOnClickListener(ShareLinkClickListener(1, this))

        // The dialog is built once and reused; the btn_share_link action shows it.
        dialog = Dialog(this)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setContentView(R.layout.dialog_share_address)
        val frameLayoutBanner = dialog?.findViewById<FrameLayout>(R.id.dialog_share_address_banner_frame_layout) as FrameLayout
        // the banner is set up only while ads are not removed
        if (!prefHelper.isAppPurchased) FacebookAdsHelper.Companion.setupAds(this, frameLayoutBanner, AdSize.RECTANGLE_HEIGHT_250, AdUnitIds.Companion.fbMediumBannerId)

        // The dialog has a window once its content view is set, so these calls can assert it is
        // non-null.
        dialog?.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window!!.setBackgroundDrawable(null)
        (dialog?.findViewById<Button>(R.id.btn_share_address) as Button).setOnClickListener(ShareMapLinkClickListener(0, this))
        (dialog?.findViewById<Button>(R.id.btn_share_address_cancel) as Button).setOnClickListener(ShareMapLinkClickListener(1, this))

        (findCachedView(ViewIds.btn_remove_ads) as ImageView).setOnClickListener(ShareLinkClickListener(2, this))
        (findCachedView(ViewIds.back_arrow) as ImageView).setOnClickListener(ShareLinkClickListener(3, this))

        (findCachedView(ViewIds.tv_heading) as TextView).setText("Share Pin")

        // Without this, facebookInterstitial stays uninitialised for purchased users.
        if (!prefHelper.isAppPurchased) {
            facebookInterstitial = InterstitialAdManager(this, prefHelper.otherInterstitial, this)
        }
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        this.googleMap = googleMap
        if (this.googleMap != null) {
            try {
                // setMyLocationEnabled throws SecurityException when location permission is
                // missing, which the catch below logs.
                if (permissionGranted) {
                    this.googleMap!!.setMyLocationEnabled(true)
                    this.googleMap!!.uiSettings.setMyLocationButtonEnabled(true)
                } else {
                    this.googleMap!!.setMyLocationEnabled(false)
                    this.googleMap!!.uiSettings.setMyLocationButtonEnabled(false)
                }
            } catch (e: SecurityException) {
                Log.e("Exception: %s", e.message.toString())
            }
        }
        this.googleMap!!.setMapType(GoogleMap.MAP_TYPE_SATELLITE)
        this.googleMap!!.uiSettings.setZoomControlsEnabled(false)
        // If no device location has arrived yet, this call does nothing, and onLocationReady
        // repeats it later.
        updateMapLocation()
        this.googleMap!!.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
            override fun onMapClick(point: LatLng) {
                Log.d("arg0", point.latitude.toString() + "-" + point.longitude)
                // Taps are ignored until updateMapLocation has created the marker.
                if (marker != null) {
                    marker!!.position = point
                    lastLatLng = point
                    address = getAddressFor(point)
                    marker!!.title = address
                    marker!!.showInfoWindow()
                }
            }
        })
    }
    /**
     * Places or moves the single marker, refreshes address and lastLatLng, and centres the camera
     * there.
     */
    fun updateMapLocation() {
        if (currentLocation != null && googleMap != null) {
            var latLng: LatLng? = LatLng(currentLocation!!.latitude, currentLocation!!.longitude)
            // When the activity is launched with shareFromPin, the pin's string extras replace the
            // device position. A value that fails to parse falls back to the device position.
            // A missing value falls back the same way.
            if (intent.getBooleanExtra("shareFromPin", false)) {
                val latP = intent.getStringExtra("latitudeP")
                val lonP = intent.getStringExtra("longitudeP")
                // Example: latitudeP "12.5" with longitudeP "77.1" places the pin at (12.5, 77.1);
                // "abc" fails to parse and the device position is used.
                if (latP != null && lonP != null) {
                    try {
                        val pinLat = latP.toDouble()
                        val pinLng = lonP.toDouble()
                        latLng = LatLng(pinLat, pinLng)
                    } catch (e: NumberFormatException) {
                        latLng = LatLng(currentLocation!!.latitude, currentLocation!!.longitude)
                    }
                } else {
                    latLng = LatLng(currentLocation!!.latitude, currentLocation!!.longitude)
                }
            }
            address = getAddressFor(latLng!!)
            lastLatLng = latLng
            // The marker is created only on the first call; later calls move it and update its
            // title.
            if (marker == null) {
                val markerOptions = MarkerOptions()
                markerOptions.position(latLng)
                markerOptions.draggable(true)
                markerOptions.title(address)
                marker = googleMap!!.addMarker(markerOptions)
            } else {
                marker!!.position = latLng
                marker!!.title = address
            }
            marker?.showInfoWindow()
            // Zoom 16, with bearing and tilt both 0.
            googleMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(latLng, 16f, 0f, 0f)))
        }
    }

    /**
     * Every location update re-centres the map and resets the marker, which replaces any position
     * chosen by a tap.
     */
    override fun onLocationReady(locationTrack: LocationTrack) {
        currentLocation = locationTrack.location
        updateMapLocation()
    }

    /**
     * Runs the action stored in pendingAction; any other key, including the empty one, runs
     * nothing.
     */
    override fun onAdFinished() {
        when {
            pendingAction == "btn_share_link" -> dialog?.show()
            pendingAction == "share_link_current_location" -> updateMapLocation()
            pendingAction == "btnShare" -> {
                // Example: lastLatLng (10.0, 20.0) with empty extraText gives "Latitude:
                // 10.0\nLongitude: 20.0\n".
                val body = "Latitude: " + this.lastLatLng!!.latitude + "\nLongitude: " + this.lastLatLng!!.longitude + "\n" + this.extraText
                shareText(body)
                // Day, abbreviated month name and four-digit year; the time uses a 12-hour clock
                // with an AM/PM marker, both in the default locale.
                val date = SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime())
                val time = SimpleDateFormat("hh:mm a").format(Calendar.getInstance().getTime())
                // Stores the same body and coordinates that were shared, with both coordinates as
                // strings.
                val model = LocationSaveModel(body, date, time, "3", this.lastLatLng?.latitude.toString(), this.lastLatLng?.longitude.toString())
                LocationStorage.Companion.saveLocation("saveLocation", model)
                dialog?.dismiss()
            }
        }
        // A fresh interstitial is created only after a real action, so a call with nothing pending
        // leaves the current one in place.
        if (!prefHelper.isAppPurchased && pendingAction != "") {
            facebookInterstitial = InterstitialAdManager(this, prefHelper.otherInterstitial, this)
        }
        pendingAction = ""
    }

    /**
     * Created lazily on the first lookup.
     */
    var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks up views by id and caches them; a null result is also cached, but it still triggers a
     * fresh findViewById on the next call because null counts as a miss.
     */
    override fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    companion object {
        @JvmStatic
        fun cycleFromStatic(activity: ActivityShareMapLink, s: String, s2: String) {
            activity.onInterstitialDismissed()
        }
    }

}
