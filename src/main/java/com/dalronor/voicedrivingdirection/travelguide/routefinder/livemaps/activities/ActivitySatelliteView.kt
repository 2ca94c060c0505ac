/*
 * Shows a Google map in satellite mode with one draggable marker that follows the device fix, a
 * map tap or a searched place, and lets the user restyle the map, save and share a screenshot, and
 * search for places. onMapReady and onLocationReady both call updateMarkerAtCurrentLocation, which
 * waits until both the map and the fix exist, so the order in which they arrive does not matter.
 * When an InterstitialAdManager exists, the dialog listeners store a key in pendingAction and show
 * an ad; onAdFinished then runs the matching action, rebuilds the manager and clears the key.
 * Without a manager, those listeners run the action at once. Typed search text is sent to GeoNames
 * through Retrofit to fill an autocomplete list, while the OK button geocodes the typed text with
 * getLatLngFromAddress.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.LocationTrack
import app.billing.InterstitialAdManager
import app.keyboard.ArrowAnimationClickListener
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.listeners.ArrowForwardClickListener
import app.keyboard.ButtonsPanelLayoutListener
import app.keyboard.SatelliteCaptureClickListener
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R
import app.model.LocationScreenShotModel
import app.model.LocationStorage
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.GeoName
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.GeoNameList
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.GeoNameService
import app.settings.AdUnitIds

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import unnamed.SatelliteViewClickListener

/**
 * Serves as its own map-ready callback and as the interstitial controller whose onAdFinished runs
 * deferred actions.
 */
class ActivitySatelliteView : BaseActivity(), OnMapReadyCallback,
    InterstitialAdManager.InterstitialController {

    /**
     * Last trimmed text of the search box; the one-time GeoNames retry reuses it instead of the
     * query passed in.
     */
    private var searchQuery: String? = null
    /**
     * Backs suggestionAdapter; it is emptied and refilled with toponym names on each successful
     * GeoNames response.
     */
    val suggestions = ArrayList<String>()
    private var geoNames: List<GeoName>? = null
    var suggestionAdapter: ArrayAdapter<String>? = null
    /**
     * Null until onMapReady sets it; the other methods that use it check for null first.
     */
    @JvmField var googleMap: GoogleMap? = null
    /**
     * Latest device fix from onLocationReady; while it is null, updateMarkerAtCurrentLocation does
     * nothing.
     */
    private var currentLocation: Location? = null
    /**
     * Read with !! by the Share button and by the "btnShare" branch of onAdFinished, so it must be
     * set before Share is tapped.
     */
    var capturedBitmap: Bitmap? = null
    /**
     * The single marker on the map: the first placement creates it, and later placements only move
     * and retitle it.
     */
    var marker: Marker? = null
    private var address: String? = null
    /**
     * False means the next toggleNightMode applies the night style; true means it applies the
     * retro style.
     */
    private var nightMode = false
    /**
     * lateinit, so shareScreenshot may only run after a saveScreenshot call has assigned it.
     */
    lateinit var imageFile: File
    /**
     * Null when the app is purchased; the share and search dialog listeners then skip the ad and
     * act at once.
     */
    @JvmField var facebookInterstitial: InterstitialAdManager? = null
    fun getFacebookInterstitial() = facebookInterstitial

    /**
     * shareDialog, searchTrafficDialog and searchTrafficAutoTextLocation are assigned anew each
     * time their dialog is shown, then read or dismissed by the dialog listeners and onAdFinished.
     */
    lateinit var shareDialog: Dialog
    lateinit var searchTrafficDialog: Dialog
    lateinit var searchTrafficAutoTextLocation: AutoCompleteTextView
    /**
     * Built on the first showMapTypeDialog call after the map exists, then reused.
     */
    var mapTypeDialog: Dialog? = null
    /**
     * Starts at 1, so the first incrementModeCounter call skips the refresh and the second
     * triggers it.
     */
    private var modeCounter = 1
    private val storagePermissionRequestCode = 112
    /**
     * Write comes before read; onRequestPermissionsResult checks grantResults in this order.
     */
    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Key of the action waiting for the ad to close; an empty string means nothing is pending.
     */
    var pendingAction = ""

    /**
     * Passed with the query to getGeoNamesJSON on every request, including the retry.
     */
    private var maxRows = "6"

    private var username = "YOUR_GEONAMES_USERNAME"

    /**
     * Whichever of this and onMapReady runs second places the marker; each later fix moves the
     * marker and recentres the camera.
     */
    override fun onLocationReady(track: LocationTrack) {
        currentLocation = track.location
        updateMarkerAtCurrentLocation()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_satellite_view
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        if (googleMap != null) {
            try {
                // permissionGranted comes from the base class, and the my-location layer and its
                // button follow it. Enabling the layer without location permission throws
                // SecurityException, which is only logged here.
                if (permissionGranted) {
                    googleMap!!.isMyLocationEnabled = true
                    googleMap!!.uiSettings.isMyLocationButtonEnabled = true
                } else {
                    googleMap!!.isMyLocationEnabled = false
                    googleMap!!.uiSettings.isMyLocationButtonEnabled = false
                }
            } catch (e: SecurityException) {
                Log.e("Exception: %s", e.message!!)
            }
        }

        // The type is reset to satellite each time the map becomes ready; built-in zoom controls
        // are hidden because the layout has its own zoom buttons.
        googleMap!!.mapType = GoogleMap.MAP_TYPE_SATELLITE
        googleMap!!.uiSettings.isZoomControlsEnabled = false

        updateMarkerAtCurrentLocation()

        // A tap moves the marker and reverse-geocodes its new title; before any marker exists,
        // marker?.apply skips the tap.
        googleMap!!.setOnMapClickListener { latLng ->
            Log.d("arg0", latLng.latitude.toString() + "-" + latLng.longitude)
            marker?.apply {
                position = latLng
                val addressForNewLatLng = getAddress(this@ActivitySatelliteView, latLng)
                title = addressForNewLatLng
                showInfoWindow()
            }
        }

    }

    /**
     * Does nothing until both currentLocation and googleMap are set. With the
     * "shareFromSatellite" extra, it centres on the passed "latitudeS"/"longitudeS" strings
     * instead. If they don't parse as doubles, it falls back to the device location.
     * Missing ones fall back to it too.
     */
    fun updateMarkerAtCurrentLocation() {
        currentLocation?.let { location ->

            if (googleMap == null) return

            // Example: with shareFromSatellite true and "48.5" and "2.25" the camera centres on
            // (48.5, 2.25); with "abc" the NumberFormatException branch uses the device fix.
            val position: LatLng? = if (intent.getBooleanExtra("shareFromSatellite", false)) {
                // take coords from the shared intent
                val latStr = intent.getStringExtra("latitudeS")
                val lngStr = intent.getStringExtra("longitudeS")
                if (latStr != null && lngStr != null) {
                    try {
                        LatLng(latStr.toDouble(), lngStr.toDouble())
                    } catch (ex: NumberFormatException) {
                        LatLng(location.latitude, location.longitude)
                    }
                } else {
                    LatLng(location.latitude, location.longitude)
                }
            } else {
                LatLng(location.latitude, location.longitude)
            }

            // Every branch above builds a LatLng, so position is never null here.
            address = getAddress(this@ActivitySatelliteView, position!!)

            if (marker == null) {
                val markerOptions = MarkerOptions()
                    .position(position)
                    .draggable(true)
                    .title(address)
                marker = googleMap!!.addMarker(markerOptions)
            } else {
                marker!!.position = position
                marker!!.title = address
            }

            marker?.showInfoWindow()

            // Zoom 16 with no tilt or bearing; moveCamera jumps without animation, and this runs
            // again on every new fix.
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                CameraPosition(position, 16f, 0f, 0f)
            )
            googleMap!!.moveCamera(cameraUpdate)
        }
    }

    /**
     * Does the same marker and camera steps as updateMarkerAtCurrentLocation for a given point, so
     * it needs no device fix; the search OK path calls it. With no map, only address is updated.
     */
    fun placeMarkerAt(position: LatLng) {
        address = getAddress(this@ActivitySatelliteView, position)

        if (googleMap != null) {
            if (marker == null) {
                val markerOptions = MarkerOptions()
                    .position(position)
                    .draggable(true)
                    .title(address)
                marker = googleMap!!.addMarker(markerOptions)
            } else {
                marker!!.position = position
                marker!!.title = address
            }

            marker!!.showInfoWindow()

            val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                CameraPosition(position, 16f, 0f, 0f)
            )
            googleMap!!.moveCamera(cameraUpdate)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // setContentView must come before every findViewById below.
        setContentView(getLayoutId())

        val policy = StrictMode.VmPolicy.Builder().build()
        StrictMode.setVmPolicy(policy)


        // Purchased users never get an ad manager, so facebookInterstitial stays null for them.
        if (!prefHelper.isAppPurchased()) {
            facebookInterstitial =
                InterstitialAdManager(this, prefHelper.getOtherInterstitial(), this)
        }
        // Runs on each creation, before any screenshot can be recorded through
        // LocationStorage.saveLocation.
        LocationStorage.Companion.loadDefaults(this)

        // The panel layout listener and both arrow listeners share this IntRef, so they all see
        // the same mutable height.
        val layoutHeight = Ref.IntRef()
        layoutHeight.element = 0

        val viewTreeObserver = findViewById<ConstraintLayout>(R.id.main_buttons_panel).viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(
            ButtonsPanelLayoutListener(this, layoutHeight)
        )

        // isBackAnimation is passed only to the forward-arrow listener.
        val isBackAnimation = Ref.BooleanRef()
        isBackAnimation.element = false
        findViewById<ImageView>(R.id.arrow_anim_forward).setOnClickListener(
            ArrowForwardClickListener(this, isBackAnimation, layoutHeight)
        )
        findViewById<ImageView>(R.id.arrow_anim_back).setOnClickListener(
            ArrowAnimationClickListener(this, layoutHeight)
        )

        // getMapAsync calls onMapReady later, once the map is ready; the cast throws if the layout
        // lacks this fragment.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.google_map_share_address_gps) as SupportMapFragment
        mapFragment.getMapAsync(this)


        // Each toolbar button gets its own SatelliteViewClickListener index from 0 to 7; the
        // capture button uses a separate listener class.
        findViewById<ImageView>(R.id.zoom_in_satellite).setOnClickListener(SatelliteViewClickListener(2, this))

        findViewById<ImageView>(R.id.zoom_out_satellite).setOnClickListener(SatelliteViewClickListener(3, this))

        findViewById<ImageView>(R.id.satellite_view_current_location).setOnClickListener(SatelliteViewClickListener(4, this))

        findViewById<ImageView>(R.id.satellite_view_mode_change).setOnClickListener(SatelliteViewClickListener(5, this))

        findViewById<ImageView>(R.id.satellite_view_map_type).setOnClickListener(SatelliteViewClickListener(6, this))

        findViewById<ImageView>(R.id.satellite_view_search).setOnClickListener(SatelliteViewClickListener(7, this))

        findViewById<ImageView>(R.id.satellite_view_capture).setOnClickListener(SatelliteCaptureClickListener(this))

        findViewById<ImageView>(R.id.btn_remove_ads).setOnClickListener(SatelliteViewClickListener(0, this))

        findViewById<ImageView>(R.id.back_arrow).setOnClickListener(SatelliteViewClickListener(1, this))

        findViewById<TextView>(R.id.tv_heading).text = "Satellite View"
    }


    /**
     * Only the storage request code is handled; the share dialog opens when both permissions come
     * back granted, otherwise a toast reports denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == storagePermissionRequestCode) {
            if (grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                showShareDialog(this)
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Refreshes on every second call: modeCounter 1 skips and becomes 2, 2 refreshes and becomes
     * 3, 3 skips, 4 refreshes.
     */
    fun incrementModeCounter() {
        if ((modeCounter % 2) == 0) {
            refreshMapAfterCheck(this, AdUnitIds.Companion.fbMediumBannerId, AdUnitIds.Companion.fbMediumBannerId)
        }
        modeCounter++
    }


    /**
     * Creates a fresh dialog on each call and overwrites shareDialog, which the Share and Cancel
     * listeners and onAdFinished dismiss.
     */
    fun showShareDialog(activity: Activity) {
        shareDialog = Dialog(activity)
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        shareDialog.setCancelable(true)
        shareDialog.setContentView(R.layout.dialog_share_screenshot)
        shareDialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        shareDialog.window!!.setBackgroundDrawable(null)
        val btnShare = shareDialog.findViewById<Button>(R.id.btn_share)
        btnShare.setOnClickListener(ShareDialogClickListener(0, this))
        val btnCancel = shareDialog.findViewById<Button>(R.id.btn_cancel)
        btnCancel.setOnClickListener(ShareDialogClickListener(1, this))
        shareDialog.show()
    }


    /**
     * Writes Downloads/<folderName>/gps<millis>.jpg at JPEG quality 90. imageFile is left pointing
     * at that jpg, so this must run before shareScreenshot. A history record is stored only when a
     * marker exists. Returns false, after a toast, when the file could not be written.
     */
    fun saveScreenshot(bitmap: Bitmap, folderName: String): Boolean {
        try {
            val path =
                "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}/$folderName/"
            // imageFile first points at the folder so mkdirs can create it, and is then reassigned
            // to the jpg.
            imageFile = File(path)
            if (!imageFile.exists()) {
                val mkDir = imageFile.mkdirs()
                Log.d("CAPTURE_BASE_PATH", if (mkDir) "Success" else "Failed")
            }
            val fileName = "$path" + "gps" + System.currentTimeMillis() + ".jpg"
            imageFile = File(fileName)
            if (!imageFile.exists()) {
                val newFile = imageFile.createNewFile()
                Log.d("CAPTURE_BASE_PATH", if (newFile) "Success" else "Failed")
            }
            // The stream is closed in finally even when compress or flush throws; an IOException
            // then reaches the catch below.
            val out = FileOutputStream(imageFile)
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
            } finally {
                out.close()
            }

            val markerPosition = marker?.position

            if (markerPosition != null) {
                // The date uses day, short month name and year, the time a 12-hour clock with
                // AM/PM, both in the device's default locale and time zone.
                val dateFormat = SimpleDateFormat("dd-MMM-yyyy")
                val calendar = Calendar.getInstance()
                val date = dateFormat.format(calendar.time)

                val timeFormat = SimpleDateFormat("hh:mm a")
                val calendarTime = Calendar.getInstance()
                val time = timeFormat.format(calendarTime.time)
                val locationScreenShotModel = LocationScreenShotModel(
                    fileName,
                    date,
                    time,
                    "4",
                    markerPosition.latitude.toString(),
                    markerPosition.longitude.toString()
                )
                // Stores the jpg path, date, time, the fixed "4" field and the marker coordinates
                // under the "saveLocation" key.
                LocationStorage.Companion.saveLocation("saveLocation", locationScreenShotModel)
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, "Screenshot not saved", Toast.LENGTH_SHORT).show()
            return false
        }
    }

    fun shareScreenshot() {
        val uri = Uri.fromFile(imageFile)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(shareIntent, "Share via"))
    }


    fun refreshMap() {
    }


    /**
     * The dialog is built once, while the map exists, and then reused. Its transparent background
     * and zero dim keep the map visible behind it. Listener indexes 0, 1 and 2 select hybrid,
     * satellite and terrain. Before the map exists a tap does nothing.
     */
    fun showMapTypeDialog() {
        if (mapTypeDialog == null && googleMap != null) {
            mapTypeDialog = Dialog(this)
            mapTypeDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mapTypeDialog!!.setCancelable(true)
            mapTypeDialog!!.setContentView(R.layout.dialog_map_type_change)
            val window = mapTypeDialog!!.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.alpha(0)))
            window.decorView.setBackgroundResource(android.R.color.transparent)
            window.setDimAmount(0F)
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            mapTypeDialog!!.findViewById<ImageView>(R.id.iv_hybrid)
                .setOnClickListener(MapTypeClickListener(0, this))
            mapTypeDialog!!.findViewById<ImageView>(R.id.iv_satellite)
                .setOnClickListener(MapTypeClickListener(1, this))
            mapTypeDialog!!.findViewById<ImageView>(R.id.iv_terrain)
                .setOnClickListener(MapTypeClickListener(2, this))
        }
        mapTypeDialog?.show()
    }

    /**
     * Each call builds a new Retrofit client and enqueues one asynchronous request, and Retrofit
     * delivers the callback on the Android main thread, so the adapter can be changed there.
     * geocode tags the attempt: 103 for typed text, 102 for the single retry.
     */
    fun fetchGeoNames(
        autoCompleteTextView: AutoCompleteTextView,
        query: String,
        maxRows: String,
        username: String,
        geocode: Int
    ) {
        val retrofit = Retrofit.Builder()
            .baseUrl(app.settings.ServiceUrls.geoNames())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service = retrofit.create(GeoNameService::class.java)
        val call = service.getGeoNamesJSON(query, maxRows, username)

        call!!.enqueue(object : Callback<GeoNameList> {
            override fun onResponse(call: Call<GeoNameList>, response: Response<GeoNameList>) {
                if (response.isSuccessful) {
                    // The old list is emptied and its adapter notified before refilling.
                    suggestions.clear()
                    suggestionAdapter?.notifyDataSetChanged()
                    val responseBody: GeoNameList? = response.body()

                    // A successful response is assumed to carry a body; null geoNames leads to the
                    // retry branch below.
                    geoNames = responseBody!!.geoNames
                    if (geoNames != null) {
                        for (name in geoNames!!) {
                            suggestions.add(name.toponymName!!)
                        }
                        // Each successful response replaces the adapter with a new one over the
                        // shared suggestions list.
                        suggestionAdapter = ArrayAdapter(
                            this@ActivitySatelliteView,
                            android.R.layout.simple_list_item_1,
                            suggestions
                        )

                        autoCompleteTextView.threshold = 1 // Start suggesting after 1 character
                        autoCompleteTextView.setAdapter(suggestionAdapter)
                        suggestionAdapter!!.notifyDataSetChanged()

                        Log.d("response", "onResponse when Get Result $geocode")
                    } else {
                        // Only a 103 call retries, tagged 102, and a 102 that again gets null
                        // geoNames only logs, so one keystroke sends at most two requests.
                        // Example: typing "Par" with null geoNames sends one more request for
                        // "Par".
                        if (geocode == 103) {
                            // Retry the lookup once with the stored query
                            Log.d("response", "onResponse For first fail $geocode")
                            fetchGeoNames(
                                autoCompleteTextView,
                                searchQuery!!,
                                this@ActivitySatelliteView.maxRows,
                                this@ActivitySatelliteView.username,
                                102
                            )
                            return
                        }
                        if (geocode == 102) {
                            Log.d("response", "Geo Code For $geocode")
                        }
                    }
                } else {
                    // A non-success response leaves suggestions unchanged.
                    val statusCode = response.code()
                }
            }

            // Network failures are only logged; suggestions keep their last contents.
            override fun onFailure(call: Call<GeoNameList>, t: Throwable) {
                // Handle network errors
                Log.d("failure", "" + t.message)
            }
        })
    }

    /**
     * Below Android M it returns true without asking. From M on, if either permission is missing
     * it starts the request and returns false at once, and the flow resumes in
     * onRequestPermissionsResult.
     */
    fun checkStoragePermission(context: Context): Boolean {
        var storagePermissionsOk = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                storagePermissionsOk = false
                ActivityCompat.requestPermissions(this, permissions, storagePermissionRequestCode)
            }
        }
        return storagePermissionsOk
    }


    /**
     * Builds a new dialog on each call and reassigns searchTrafficDialog and
     * searchTrafficAutoTextLocation, which SearchDialogClickListener and onAdFinished read.
     */
    fun showSearchTrafficDialog(activity: Activity) {
        searchTrafficDialog = Dialog(activity)
        searchTrafficDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        searchTrafficDialog.setCancelable(true)

        searchTrafficDialog.setContentView(R.layout.dialog_search_live_traffic)
        searchTrafficDialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        searchTrafficDialog.window!!.setBackgroundDrawable(null)
        searchTrafficAutoTextLocation =
            searchTrafficDialog.findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_traffic_dialog)

        // Picking a suggestion only hides the keyboard; the filled-in text is used when OK is
        // pressed.
        searchTrafficAutoTextLocation.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                // Hide the keyboard after a suggestion is selected
                currentFocus?.let {
                    val inputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        it.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }

        searchTrafficAutoTextLocation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // trim { it <= ' ' } drops leading and trailing spaces and control characters.
                searchQuery =
                    searchTrafficAutoTextLocation.text.toString().trim { it <= ' ' }

                // Every text change sends one GeoNames request tagged 103, so typing three
                // characters sends three.
                fetchGeoNames(
                    searchTrafficAutoTextLocation,
                    searchQuery!!,
                    maxRows,
                    username,
                    103
                )
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // SearchDialogClickListener index 0 is OK and 1 is Cancel.
        val btnOk = searchTrafficDialog.findViewById<Button>(R.id.btn_ok_traffic_dialog)
        btnOk.setOnClickListener(SearchDialogClickListener(0, this))
        val btnCancel = searchTrafficDialog.findViewById<Button>(R.id.btn_cancel_traffic_dialog)
        btnCancel.setOnClickListener(SearchDialogClickListener(1, this))
        searchTrafficDialog.show()
    }


    /**
     * Flips nightMode, so the first call applies the night style, the next the retro style, and so
     * on; it does nothing before the map is ready. Both branches switch to MAP_TYPE_NORMAL because
     * map styles only affect the normal map type.
     */
    fun toggleNightMode() {
        val googleMap = googleMap ?: return
        var resId = R.raw.mapstyle_retro
        if (!nightMode) {
            nightMode = true
            resId = R.raw.mapstyle_night
            googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        } else {
            nightMode = false
            googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        }

        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                this@ActivitySatelliteView,
                resId
            )
        )
    }

    /**
     * Runs the action stored in pendingAction once the ad ends; an empty or unknown key runs
     * nothing.
     */
    override fun onAdFinished() {
        when (pendingAction) {
            "btnShare" -> {
                // Shares only when the save succeeded; the dialog is dismissed either way.
                if (saveScreenshot(capturedBitmap!!, "DalroNorApp"))
                    shareScreenshot()
                shareDialog.dismiss()
            }
            "btnOk" -> {
                // Dismisses first, then geocodes the typed text; a null result leaves the marker
                // where it was.
                searchTrafficDialog.dismiss()
                val searchedLocation =
                    getLatLngFromAddress(this@ActivitySatelliteView, searchTrafficAutoTextLocation.text.toString())

                if (searchedLocation != null) {
                    placeMarkerAt(searchedLocation)
                }
            }
            "satellite_view_current_location" -> {
                // Both toolbar actions count toward the every-second refresh in
                // incrementModeCounter.
                incrementModeCounter()
                updateMarkerAtCurrentLocation()
            }
            "satellite_view_mode_change" -> {
                incrementModeCounter()
                toggleNightMode()
            }
            "satellite_view_map_type" -> {
                showMapTypeDialog()
            }
            "satellite_view_search" -> {
                showSearchTrafficDialog(this)
            }
            "satellite_view_capture" -> {
                showShareDialog(this)
            }
            else -> {}
        }

        // Reset and reload ad for next show
        if (!prefHelper.isAppPurchased() && pendingAction != "") {
            // A fresh manager is created only after a real action, ready for the next ad.
            facebookInterstitial =
                InterstitialAdManager(this, prefHelper.getOtherInterstitial(), this)
        }

        // Cleared last so the next tap starts with no pending action.
        pendingAction = ""
    }


    companion object {

        /**
         * Called by incrementModeCounter and MapTypeClickListener with the same id in both
         * arguments; its body only calls activity.refreshMap.
         */
        fun refreshMapAfterCheck(
            activity: ActivitySatelliteView,
            newAdUnitId: String,
            previousAdUnitId: String
        ) {

                activity.refreshMap()

        }
    }

}
