/*
 * Shows a satellite Google map with the traffic layer on and keeps one draggable marker, placed at
 * the device location or at coordinates passed in intent extras, that the user moves by tapping
 * the map or by searching a place. Typing in the search dialog sends GeoNames requests whose
 * toponym names fill the dropdown, while the dialog's OK button geocodes the typed text once an
 * interstitial has closed. The search, current-location, OK and capture actions go through
 * showInterstitialThen, which stores a string in pendingAction; onAdFinished later dispatches on
 * that string, builds a new ad manager and clears it. Capture first needs storage permissions,
 * then opens a share dialog whose share button writes the screenshot bitmap, when one is set, as a
 * JPEG under Downloads and stores the marker position through LocationStorage. The map and the
 * device location can arrive in either order, and showCurrentLocation draws only once both are
 * present.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.facebook.ads.AdSize
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.LocationTrack
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.GeoName
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.GeoNameList
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.GeoNameService
import app.billing.FacebookAdsHelper
import app.billing.InterstitialAdManager
import app.model.LocationScreenShotModel
import app.model.LocationStorage
import app.settings.AdUnitIds
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * Implements OnMapReadyCallback so that getMapAsync in onCreate delivers the map to onMapReady. It
 * also implements InterstitialController, whose onAdFinished override runs the action saved in
 * pendingAction.
 */
class ActivityLiveTraffic : BaseActivity(), OnMapReadyCallback, InterstitialAdManager.InterstitialController {
    /**
     * Stays null until onMapReady runs, so the other methods guard their map calls with a null
     * check or a safe call.
     */
    @JvmField var googleMap: GoogleMap? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_live_traffic
    }

     /**
      * Assigned only in onLocationReady. While it is null, showCurrentLocation does nothing.
      */
     var currentLocation: Location? = null
     /**
      * Created by the first showCurrentLocation or moveMarkerTo call and moved after that, so the
      * map holds at most one marker from this code. Map taps do nothing until it exists.
      */
     var marker: Marker? = null
    /**
     * Holds the latest getAddress result and is used as the marker title.
     */
    private var address: String? = null

    /**
     * Replaced by a new adapter on every successful search response that carries a list.
     */
    var searchAdapter: ArrayAdapter<String>? = null
    /**
     * Backs the adapter. It is cleared and refilled on each response, so it holds only the newest
     * results.
     */
    val suggestions = ArrayList<String>()
    /**
     * Holds the latest typed text. The second-try request in GoogleSearchHandler reads it again.
     */
    @JvmField var lastSearchQuery: String? = null
    /**
     * Holds the list from the latest successful response. A null value here triggers the
     * second-try request.
     */
    private var geoNames: List<GeoName>? = null

    // Screenshot
    lateinit var imageFile: File
    /**
     * Nothing in this class assigns it. When it is null, the share button saves nothing.
     */
    var screenshot: Bitmap? = null

    // Dialogs
    @JvmField var searchDialog: Dialog? = null
    /**
     * Built once in onCreate and reused. onAdFinished shows it for the capture action, and
     * onRequestPermissionsResult shows it after a grant.
     */
    @JvmField var shareDialog: Dialog? = null
    /**
     * Stays null when the app is purchased.
     */
    @JvmField var interstitialAd: InterstitialAdManager? = null
    /**
     * Returns the field as it is, null for purchased users.
     */
    fun getInterstitialAd() = interstitialAd

    // Views
    lateinit var searchTrafficAutoTextLocation: AutoCompleteTextView
    /**
     * Fails if called before onCreate has assigned the lateinit view.
     */
    fun getSearchTextView() = searchTrafficAutoTextLocation

    // Constants
    private val zoomLevel = 16.0f
    /**
     * Passed as a string, because the search request takes the row limit in text form.
     */
    @JvmField val maxRows = "6"
    @JvmField val userName = "YOUR_GEONAMES_USERNAME"
    /**
     * onRequestPermissionsResult reacts only to results carrying this code.
     */
    private val storagePermissionRequestCode = 112
    /**
     * Both permissions are always requested together, in this order. Grant results therefore come
     * back with write at index 0 and read at index 1.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    // Click Count Trigger
    private var clickCount = 1

    // Single global pending action for InterstitialController
    var pendingAction: String = ""

    companion object {
        /**
         * Ignores label and detail and only calls onCycleComplete on the given instance.
         */
        @JvmStatic fun cycleFromStatic(traffic: ActivityLiveTraffic, label: String, detail: String) {
            traffic.onCycleComplete()
        }
    }

    /**
     * Builds everything once. The map arrives later through onMapReady, and both dialogs are
     * created here and reused for the life of the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(getLayoutId())
        // Installs a VM policy built with no detections, which replaces any VM policy set earlier
        // in the process.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        // interstitialAd stays null for premium users, so every use must be guarded
        // by isAppPurchased().
        if (!prefHelper.isAppPurchased()) interstitialAd =
            InterstitialAdManager(this, prefHelper.getOtherInterstitial(), this)
        LocationStorage.Companion.loadDefaults(this)

        // Setup map
        val searchmapFragment =
            supportFragmentManager.findFragmentById(R.id.google_map_share_address_gps) as SupportMapFragment
        // Asynchronous. googleMap stays null until the callback fires.
        searchmapFragment.getMapAsync(this)

        // Click Listeners
        findViewById<View>(R.id.zoom_in_satellite).setOnClickListener(
            unnamed.LiveTrafficClickListener(0, this)
        )
        findViewById<View>(R.id.zoom_out_satellite).setOnClickListener(
            unnamed.LiveTrafficClickListener(1, this)
        )
        findViewById<View>(R.id.live_traffic_current_location).setOnClickListener(
            unnamed.LiveTrafficClickListener(2, this)
        )
        // The capture listener comes from another package and receives this activity.
        findViewById<View>(R.id.live_traffic_capture).setOnClickListener(
            app.keyboard.LiveTrafficCaptureClickListener(this)
        )

        // Search Dialog
        searchDialog = Dialog(this)
        // requestWindowFeature must run before setContentView, or the framework throws.
        searchDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        searchDialog!!.setCancelable(true)
        searchDialog!!.setContentView(R.layout.dialog_search_live_traffic)
        val frameLayoutForSearch =
            searchDialog?.findViewById<View>(R.id.dialog_search_banner_frame_layout) as FrameLayout
        // The banner is placed only for users who have not purchased, so a purchased user sees an
        // empty frame.
        if (!prefHelper.isAppPurchased()) FacebookAdsHelper.Companion.setupAds(
            this,
            frameLayoutForSearch,
            AdSize.RECTANGLE_HEIGHT_250,
            AdUnitIds.Companion.fbMediumBannerId
        )

        // Must come after setContentView. It stretches the dialog to full width and lets its
        // height follow the content.
        searchDialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Removes the default window background, so only the layout's own background shows.
        searchDialog!!.window!!.setBackgroundDrawable(null)
        searchTrafficAutoTextLocation =
            searchDialog!!.findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_traffic_dialog)
        // Picking a suggestion only hides the keyboard. The marker moves only after OK.
        searchTrafficAutoTextLocation.onItemClickListener = app.keyboard.LiveTrafficKeyboardHider(this)
        // Each text change starts a network search, so fast typing sends one request per change.
        searchTrafficAutoTextLocation.addTextChangedListener(
            app.keyboard.LiveTrafficAddressWatcher(this)
        )

        val btnOk = searchDialog!!.findViewById<Button>(R.id.btn_ok_traffic_dialog)
        // Index 0 dismisses the dialog and then starts the interstitial-gated search.
        btnOk.setOnClickListener(LiveTrafficClickHandler(0))

        val btnCancel = searchDialog!!.findViewById<Button>(R.id.btn_cancel_traffic_dialog)
        // Index 1 only dismisses the dialog.
        btnCancel.setOnClickListener(LiveTrafficClickHandler(1))

        // Share Dialog
        shareDialog = Dialog(this)
        // Same order as for the search dialog: the window feature first, then the content view.
        shareDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        shareDialog!!.setCancelable(true)
        shareDialog!!.setContentView(R.layout.dialog_share_screenshot)
        val frameLayoutForShare =
            shareDialog?.findViewById<View>(R.id.dialog_share_ss_banner_frame_layout) as FrameLayout
        if (!prefHelper.isAppPurchased()) FacebookAdsHelper.Companion.setupAds(
            this,
            frameLayoutForShare,
            AdSize.RECTANGLE_HEIGHT_250,
            AdUnitIds.Companion.fbMediumBannerId
        )

        shareDialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Same full-width, frameless window setup as the search dialog.
        shareDialog!!.window!!.setBackgroundDrawable(null)

        val btnShare = shareDialog!!.findViewById<Button>(R.id.btn_share)
        // Index 0 saves the screenshot and index 1 only closes. Both count a cycle.
        btnShare.setOnClickListener(unnamed.LiveTrafficShareDialogClickListener(0, this))

        val btnShareCancel = shareDialog!!.findViewById<Button>(R.id.btn_cancel)
        btnShareCancel.setOnClickListener(unnamed.LiveTrafficShareDialogClickListener(1, this))

        // Other UI
        findViewById<View>(R.id.live_traffic_search).setOnClickListener(
            unnamed.LiveTrafficClickListener(3, this)
        )
        findViewById<View>(R.id.btn_remove_ads).setOnClickListener(
            unnamed.LiveTrafficClickListener(4, this)
        )
        findViewById<View>(R.id.back_arrow).setOnClickListener(
            unnamed.LiveTrafficClickListener(5, this)
        )
        // The heading text is set in code rather than in the layout.
        findViewById<TextView>(R.id.tv_heading).text = "Live Traffic"
    }

    /**
     * On a grant this path opens the share dialog directly, without showing an interstitial,
     * unlike a capture tap made while permissions are already held.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == storagePermissionRequestCode) {
            // Both permissions must be granted, matching the order of storagePermissions. If
            // either one is denied, a toast is shown and the dialog stays closed.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                shareDialog!!.show()
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Does nothing before the map is ready or for any view other than iv_traffic_control. Because
     * onMapReady turns traffic on, the first tap turns it off and shows the traffic_off drawable.
     */
    fun trafficControl(view: View) {
        if (googleMap != null) {
            if (view.id == R.id.iv_traffic_control) {
                // Each toggle counts toward the every-second-call cycle.
                cycleCaptureState()

                if (!googleMap!!.isTrafficEnabled) {
                    view.setBackgroundResource(R.drawable.traffic_on)
                    googleMap!!.isTrafficEnabled = true
                } else {
                    view.setBackgroundResource(R.drawable.traffic_off)
                    googleMap!!.isTrafficEnabled = false
                }
            }
        }
    }

    /**
     * Both onLocationReady and onMapReady call this, so whichever arrives second draws the marker.
     * The earlier call returns early.
     */
    fun showCurrentLocation() {
        if (currentLocation != null && googleMap != null) {
            var myLatLng: LatLng? = null

            if (intent.getBooleanExtra("shareFromTraffic", false)) {
                val lat = intent.getStringExtra("latitudeT")
                val lon = intent.getStringExtra("longitudeT")
                // A missing or unparsable extra falls back to the current location.
                if (lat != null && lon != null) {
                    myLatLng = try {
                        LatLng(lat.toDouble(), lon.toDouble())
                    } catch (e: NumberFormatException) {
                        LatLng(currentLocation!!.latitude, currentLocation!!.longitude)
                    }
                } else {
                    myLatLng = LatLng(currentLocation!!.latitude, currentLocation!!.longitude)
                }
            } else {
                myLatLng = LatLng(currentLocation!!.latitude, currentLocation!!.longitude)
            }

            // The title text comes from the inherited getAddress for this position.
            address = getAddress(this, myLatLng)

            // Reusing the marker keeps a single pin on the map instead of adding another.
            if (marker == null) {
                val markerOptions = MarkerOptions()
                markerOptions.position(myLatLng)
                markerOptions.title(address)
                markerOptions.draggable(true)
                marker = googleMap!!.addMarker(markerOptions)
            } else {
                marker!!.position = myLatLng
                marker!!.title = address
            }
            marker!!.showInfoWindow()

            // Fixed zoom of 16 with zero tilt and zero bearing. moveCamera jumps there without
            // animating.
            val markerPoint = CameraPosition(myLatLng, zoomLevel, 0f, 0f)
            googleMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(markerPoint))
        }
    }

    override fun onLocationReady(locationTrack: LocationTrack) {
        // Overwrites any earlier location, so each update redraws the marker at the device
        // position.
        currentLocation = locationTrack.location
        showCurrentLocation()
    }

    /**
     * Follows the same marker-and-camera steps as showCurrentLocation for a given position. The
     * address is looked up even when the map is not ready, but then nothing is drawn.
     */
    fun moveMarkerTo(targetLatLng: LatLng) {
        address = getAddress(this, targetLatLng)

        if (googleMap != null) {
            if (marker == null) {
                val markerOptions = MarkerOptions()
                markerOptions.position(targetLatLng)
                markerOptions.title(address)
                markerOptions.draggable(true)
                marker = googleMap!!.addMarker(markerOptions)
            } else {
                marker!!.position = targetLatLng
                marker!!.title = address
            }
            marker!!.showInfoWindow()

            val markerPoint = CameraPosition(targetLatLng, zoomLevel, 0f, 0f)
            googleMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(markerPoint))
        }
    }

    /**
     * The my-location layer and its button are enabled only when permissionGranted is set. If the
     * map refuses that call, the SecurityException is caught and logged.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        this.googleMap = googleMap
        if (this.googleMap != null) {
            try {
                if (permissionGranted) {
                    this.googleMap!!.isMyLocationEnabled = true
                    val settings = this.googleMap!!.uiSettings
                    settings.isMyLocationButtonEnabled = true
                } else {
                    this.googleMap!!.isMyLocationEnabled = false
                    val settings = this.googleMap!!.uiSettings
                    settings.isMyLocationButtonEnabled = false
                }
            } catch (e: SecurityException) {
                Log.e("Exception: %s", e.message!!)
            }
        }
        // Traffic starts on, and the built-in zoom controls are hidden because the layout provides
        // its own zoom buttons.
        this.googleMap!!.isTrafficEnabled = true
        this.googleMap!!.uiSettings.isZoomControlsEnabled = false
        this.googleMap!!.mapType = GoogleMap.MAP_TYPE_SATELLITE
        // Covers the case where the location arrived before the map.
        showCurrentLocation()

        // A tap moves the existing marker and refreshes its title. It never creates a marker.
        this.googleMap!!.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
            override fun onMapClick(clickedLatLng: LatLng) {
                Log.d("arg0", "${clickedLatLng.latitude}-${clickedLatLng.longitude}")
                if (marker != null) {
                    marker!!.position = clickedLatLng
                    address = getAddress(this@ActivityLiveTraffic, clickedLatLng)
                    marker!!.title = address
                    marker!!.showInfoWindow()
                }
            }
        })
    }

    // Runs the action once the interstitial closes, or at once when no ad is shown
    private fun showInterstitialThen(action: String) {
        // Only one action can be pending, and a new call overwrites any earlier string.
        pendingAction = action
        // Order matters here. isAppPurchased() is checked first because interstitialAd is only
        // assigned for non-premium users, so reading it for a premium user would throw. If no ad
        // is loaded, showAd() runs onAdFinished() at once.
        if (prefHelper.isAppPurchased()) {
            onAdFinished()
        } else {
            interstitialAd!!.showAd()
        }
    }

    // Map buttons, search, remove ads and back
    inner class LiveTrafficClickListener(private val value: Int) :
        View.OnClickListener {
        /**
         * 0 and 1 zoom at once without an ad and count a cycle. 2 and 3 wait for the interstitial.
         * 4 opens PremiumActivity and 5 closes this screen.
         */
        override fun onClick(v: View) {
            when (value) {
                0 -> {
                    cycleCaptureState()
                    googleMap?.moveCamera(CameraUpdateFactory.zoomIn())
                }
                1 -> {
                    cycleCaptureState()
                    googleMap?.moveCamera(CameraUpdateFactory.zoomOut())
                }
                2 -> showInterstitialThen("live_traffic_current_location")
                3 -> showInterstitialThen("live_traffic_search")
                4 -> { // Remove ads button
                    startActivity(Intent(this@ActivityLiveTraffic, PremiumActivity::class.java))
                }
                5 -> { //Back Arrow
                    finish()
                }
            }
        }
    }

    // Traffic Capture Button click listener
    inner class LiveTrafficCaptureClickListener :
        View.OnClickListener {
        override fun onClick(v: View) {
            // When a permission is missing, the check requests both and returns false. The share
            // dialog then opens from onRequestPermissionsResult instead.
            if (checkStoragePermissions(this@ActivityLiveTraffic)) {
                showInterstitialThen("live_traffic_capture")
            }
        }
    }

    // Search dialog buttons
    inner class LiveTrafficClickHandler(private val buttonNumber: Int) :
        View.OnClickListener {
        /**
         * 0 is the OK button and 1 is Cancel. Any other value does nothing.
         */
        override fun onClick(v: View) {
            when (buttonNumber) {
                0 -> { // Ok Traffic Dialog Button
                    // The search text is read later in onAdFinished(). The dismissed dialog's view
                    // still holds it.
                    searchDialog!!.dismiss()
                    showInterstitialThen("btnOk")
                }
                1 -> { // Cancel Traffic Dialog Button
                    searchDialog!!.dismiss()
                }
            }
        }
    }

    inner class LiveTrafficKeyboardHider : AdapterView.OnItemClickListener {
        /**
         * Uses the search field's window token, because that field belongs to the search dialog
         * rather than to the activity.
         */
        override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(searchTrafficAutoTextLocation.windowToken, 0)
        }
    }

    inner class LiveTrafficAddressWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Runs for every change, deletions included. Each change starts a request with code 103,
         * so a failed first try gets one retry.
         */
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            lastSearchQuery = charSequence.toString()
            searchGeoNames(searchTrafficAutoTextLocation, lastSearchQuery!!, maxRows, userName, 103)
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    // Share screenshot handler
    inner class LiveTrafficShareDialogClickListener(private val value: Int) :
        View.OnClickListener {
        /**
         * 0 saves a screenshot only when the bitmap is set. Both values close the dialog and count
         * a cycle.
         */
        override fun onClick(v: View) {
            when (value) {
                0 -> {
                    screenshot?.let { saveScreenshot(it, getString(R.string.app_name)) }
                    shareDialog!!.dismiss()
                    cycleCaptureState()
                }
                1 -> {
                    shareDialog!!.dismiss()
                    cycleCaptureState()
                }
            }
        }
    }

    // Every second call refreshes the ad units
    fun cycleCaptureState() {
        // clickCount starts at 1. The first call sees 1, skips the branch and moves to 2, and the
        // second call sees 2 and calls onCycleComplete. The branch runs on the second, fourth,
        // sixth call and so on.
        if (clickCount % 2 == 0) {
            AdUnitIds.Companion.fbInterstitial3Id
            AdUnitIds.Companion.admobInterstitial3Id
            onCycleComplete()
        }
        clickCount++
    }

    fun onCycleComplete() {
    }

    // Save screenshot gps
    fun saveScreenshot(bitmap: Bitmap, appDirName: String): Boolean {
        var path: String
        try {
            // Targets Downloads/<appDirName>/. mkdirs returns false when the folder already
            // exists, so the exists check retries only when the folder is really missing.
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString() + "/" + appDirName + "/"
            imageFile = File(path)
            var success = imageFile.mkdirs()
            Log.d("CAPTURE_BASE_PATH1", if (success) "Success" else "Failed")

            if (!imageFile.exists()) {
                success = imageFile.mkdirs()
                Log.d("CAPTURE_BASE_PATH", if (success) "Success" else "Failed")
            }

            // The name is gps followed by the current milliseconds and .jpg, so each capture gets
            // its own file.
            path = path + "gps" + System.currentTimeMillis() + ".jpg"
            imageFile = File(path)
            success = imageFile.createNewFile()
            Log.d("CAPTURE_BASE_PATH1", if (success) "Success" else "Failed")

            if (!imageFile.exists()) {
                success = imageFile.createNewFile()
                Log.d("CAPTURE_BASE_PATH", if (success) "Success" else "Failed")
            }

            val out = FileOutputStream(imageFile)
            try {
                // Writes a JPEG at quality 90. The finally block closes the stream even when
                // compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
            } finally {
                out.close()
            }

            // The location record is stored only when a marker exists. Without one, the image is
            // still saved and the method still returns true.
            val latLng = marker?.position
            if (latLng != null) {
                // The date uses day, short month name and year, and the time uses 12-hour clock
                // with an AM/PM marker. Both come from the default locale.
                val dateFormat = SimpleDateFormat("dd-MMM-yyyy")
                val calendar = Calendar.getInstance()
                val dateValue = dateFormat.format(calendar.time)

                val timeFormat = SimpleDateFormat("hh:mm a")
                val calendar1 = Calendar.getInstance()
                val timeValue = timeFormat.format(calendar1.time)

                val googleMapModel = LocationScreenShotModel(
                    path,
                    dateValue,
                    timeValue,
                    "5",
                    latLng.latitude.toString(),
                    latLng.longitude.toString()
                )
                LocationStorage.Companion.saveLocation("saveLocation", googleMapModel)
            }
            // Only an IOException is caught. It gives a toast and a false return.
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, "Screenshot not saved", Toast.LENGTH_SHORT).show()
            return false
        }
    }

    // GeoNames search request
    fun searchGeoNames(
        autoTextView: AutoCompleteTextView,
        query: String,
        maxRows: String,
        userName: String,
        code: Int
    ) {
        // Builds a new Retrofit client on every call, with a Gson converter for the GeoNameList
        // response.
        val retrofitBuilder = retrofit2.Retrofit.Builder()
        retrofitBuilder.baseUrl(app.settings.ServiceUrls.geoNames())
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
        val call = retrofitBuilder.build().create(GeoNameService::class.java).getGeoNamesJSON(query, maxRows, userName)
        // The request runs asynchronously. Its result goes to GoogleSearchHandler, which carries
        // the same view and code.
        call!!.enqueue(GoogleSearchHandler(autoTextView, code))
    }

    // GeoNames search callback
    inner class GoogleSearchHandler(
        private val searchTrafficAutoTextGeoName: AutoCompleteTextView,
        private val code: Int
    ) : retrofit2.Callback<GeoNameList> {

        override fun onResponse(call: retrofit2.Call<GeoNameList>?, response: retrofit2.Response<GeoNameList>?) {
            if (response!!.isSuccessful) {
                // Clearing the list and notifying the old adapter first keeps it from showing
                // stale rows while the new list is built.
                suggestions.clear()
                searchAdapter?.notifyDataSetChanged()
                val body = response.body()
                geoNames = body!!.geoNames

                // For example, a first request with code 103 that returns no list is retried once
                // with the same lastSearchQuery and code 102. If that retry also returns no list,
                // it is only logged, so each change gets at most one retry.
                if (geoNames != null) {
                    val names = body.geoNames
                    for (geoName in names!!) {
                        suggestions.add(geoName.toponymName!!)
                    }
                    searchAdapter = ArrayAdapter<String>(
                        this@ActivityLiveTraffic,
                        android.R.layout.simple_list_item_1,
                        suggestions
                    )
                    // With a threshold of 1, the dropdown can show after one typed character.
                    searchTrafficAutoTextGeoName.setThreshold(1)
                    searchTrafficAutoTextGeoName.setAdapter(searchAdapter)
                    searchAdapter!!.notifyDataSetChanged()
                    Log.d("response", "onResponse when Get Result " + code + "  ")
                } else if (code == 103) {
                    Log.d("response", "onResponse For first fail $code")
                    searchGeoNames(
                        searchTrafficAutoTextGeoName,
                        lastSearchQuery!!,
                        this@ActivityLiveTraffic.maxRows,
                        this@ActivityLiveTraffic.userName,
                        102
                    )
                } else if (code == 102) {
                    Log.d("response", "Geo Code For $code")
                }
            } else {
                val responseCode = response.code()
            }
        }

        /**
         * A network failure is only logged, and the earlier suggestions stay in place.
         */
        override fun onFailure(call: retrofit2.Call<GeoNameList>, t: Throwable) {
            Log.d("failure", "" + t.message)
        }
    }

    // Check storage permission
    fun checkStoragePermissions(context: Context): Boolean {
        var isWritePermissionGranted = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, storagePermissions, storagePermissionRequestCode)
                isWritePermissionGranted = false
            } else if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, storagePermissions, storagePermissionRequestCode)
                isWritePermissionGranted = false
            }
        }
        return isWritePermissionGranted
    }

    override fun onAdFinished() {
        // Dispatches on the string that showInterstitialThen stored.
        when (pendingAction) {
            "btnOk" -> {
                // Reads the text that was in the search field when OK was pressed.
                val textToSearch = searchTrafficAutoTextLocation.text.toString()
                // When getLatLngFromAddress returns null, the marker stays where it is.
                val targetLatLng = getLatLngFromAddress(this, textToSearch)
                if (targetLatLng != null) {
                    moveMarkerTo(targetLatLng)
                }
            }
            "live_traffic_search" -> {
                searchDialog!!.show()
            }
            "live_traffic_current_location" -> {
                // Counts a cycle and then recenters on the latest device location.
                cycleCaptureState()
                showCurrentLocation()
            }
            "live_traffic_capture" -> {
                shareDialog!!.show()
            }
            else -> {}
        }

        // A fresh interstitial is built after every close of a pending action, so the next showAd()
        // call uses a new instance.
        if (!prefHelper.isAppPurchased() && pendingAction != "") {
            interstitialAd =
                InterstitialAdManager(this, prefHelper.getOtherInterstitial(), this)
        }
        // Clearing the action means a later onAdFinished() with nothing pending falls into the empty
        // else branch and does nothing.
        pendingAction = ""
    }
}
