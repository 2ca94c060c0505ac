/*
 * Shows a satellite map with one marker, then saves the `screenshot` bitmap as a JPEG and shares
 * it through a chooser. The marker sits at coordinates passed in the intent or at the last tracked
 * location, and the user can move it by tapping the map. onCreate requests the map asynchronously,
 * and both onMapReady and onLocationReady call updateMapLocation, which waits until both the map
 * and a location exist. When the app is not purchased, the share dialog's button stores a
 * pendingAction and shows an interstitial, and onAdFinished then runs the deferred step. Otherwise
 * it saves and shares at once. saveScreenshot must run before shareImage, because it sets the
 * imageFile that shareImage sends.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.LocationTrack
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar

import com.google.android.gms.maps.CameraUpdateFactory
import app.keyboard.ShareScreenshotClickListener
import app.billing.FacebookAdsHelper
import app.billing.InterstitialAdManager
import app.model.LocationScreenShotModel
import app.model.LocationStorage
import app.settings.AdUnitIds
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id as ViewIds
import com.facebook.ads.AdSize
import unnamed.ShareScreenShotClickListener

class ActivityShareMapScreenShot : BaseActivity(), OnMapReadyCallback, InterstitialAdManager.InterstitialController {

    /**
     * Null until onMapReady stores the map that getMapAsync delivers.
     */
    @JvmField var googleMap: GoogleMap? = null
    /**
     * Set only by onLocationReady; until then updateMapLocation does nothing.
     */
    private var lastLocation: Location? = null
    /**
     * Added once by the first successful updateMapLocation and only moved afterwards, so the map
     * never holds more than one of these markers.
     */
    var marker: Marker? = null
    /**
     * Both share paths read this with !!, so it must be set before the dialog's share button runs
     * or they throw.
     */
    var screenshot: Bitmap? = null
    /**
     * Written by saveScreenshot and read by shareImage, which has nothing to send unless a save
     * has run first.
     */
    private var imageFile: File? = null
    var shareRequested = false

    /**
     * Matched in onRequestPermissionsResult to pick out the storage request from any other.
     */
    private val storagePermissionRequestCode = 112
    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * Names the step onAdFinished should run once the ad ends; the empty string means none, and it
     * is cleared after each ad.
     */
    private var pendingAction = ""
    /**
     * Stays null for purchased apps, which makes the dialog's share button save and share without
     * an ad.
     */
    var facebookInterstitial: InterstitialAdManager? = null
    /**
     * Created by showShareDialog; the "btnShare" branch of onAdFinished and the dialog listener
     * dismiss it, so they need showShareDialog to have run first.
     */
    lateinit var dialog: Dialog

    fun getAddress(latLng: LatLng): String {
        return getAddress(this, latLng)
    }

    /**
     * Called from both onMapReady and onLocationReady, so whichever of the two arrives second
     * places the marker and centres the camera.
     */
    private fun updateMapLocation() {
        if (lastLocation != null && googleMap != null) {
            run {
                var position: LatLng?

                if (intent.getBooleanExtra("shareFromMap", false)) {

                    // The coordinates arrive as strings, for example "51.5" parses to 51.5. An
                    // unparsable value falls back to the last known location. A missing one does
                    // too.
                    val latitudem = intent.getStringExtra("latitudeM")
                    val longitudem = intent.getStringExtra("longitudeM")
                    if (latitudem != null && longitudem != null) {
                        try {
                            position = LatLng(
                                latitudem.toDouble(),
                                longitudem.toDouble()
                            )

                        } catch (e: NumberFormatException) {
                            position = LatLng(
                                lastLocation!!.latitude,
                                lastLocation!!.longitude
                            )
                        }
                    } else {
                        position = LatLng(
                            lastLocation!!.latitude,
                            lastLocation!!.longitude
                        )
                    }
                } else {
                    position = LatLng(
                        lastLocation!!.latitude,
                        lastLocation!!.longitude
                    )
                }
                // The marker title is the address that getAddress resolves for the chosen point.
                val title = getAddress(position!!)
                // The first call adds a draggable marker, and later calls move the existing one
                // and retitle it instead of adding another.
                if (marker == null) {
                    val options = MarkerOptions()
                    options.position(position)
                    options.draggable(true)
                    options.title(title)
                    marker = googleMap!!.addMarker(options)
                } else {
                    marker!!.position = position
                    marker!!.title = title
                }

                marker?.showInfoWindow()
                // Zoom 16 with no tilt and no bearing; moveCamera jumps there without animating.
                val cameraUpdate =
                    CameraUpdateFactory.newCameraPosition(CameraPosition(position, 16f, 0f, 0f))
                googleMap!!.moveCamera(cameraUpdate)
            }
        }
    }

    override fun onLocationReady(locationTrack: LocationTrack) {
        lastLocation = locationTrack.location
        updateMapLocation()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_map_screenshot
    }


    fun onAdClosed(primaryId: String, secondaryId: String) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the status bar so the screen covers the whole display.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(getLayoutId())

        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())


        // The interstitial manager is only created for unpurchased apps, and its presence decides
        // which share path the dialog takes.
        if (!prefHelper.isAppPurchased)
            facebookInterstitial = InterstitialAdManager(this, prefHelper.otherInterstitial, this)
        LocationStorage.Companion.loadDefaults(this)
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.google_map_share_address_gps) as SupportMapFragment
        // Returns at once; the map arrives later in onMapReady.
        mapFragment.getMapAsync(this)

        val shareBtn = findViewById<ImageView>(ViewIds.btn_share_screen_shot)
        shareBtn.setOnClickListener(ShareScreenshotClickListener(this))

        val btnRemoveAd = findViewById<ImageView>(ViewIds.btn_remove_ads)
        btnRemoveAd.setOnClickListener(ShareScreenShotClickListener(0, this))

        val backArrow = findViewById<ImageView>(ViewIds.back_arrow)
        backArrow.setOnClickListener { view: View -> onBackPressed() }

        val heading = findViewById<TextView>(ViewIds.tv_heading)
        heading.text = "Share Map"
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the storage request is handled, and on a grant it opens the share dialog.
        if (requestCode == storagePermissionRequestCode) {
            // Index 0 is write and index 1 is read, matching the order in storagePermissions. Both
            // must be granted.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showShareDialog(this)
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Each call builds a new Dialog and replaces the `dialog` field, so later dismiss calls reach
     * only the newest dialog. The share button is wired as action 0 and the cancel button as
     * action 1.
     */
    fun showShareDialog(activity: Activity) {
        dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_share_screenshot)
        val bannerView: FrameLayout =
            dialog.findViewById(R.id.dialog_share_ss_banner_frame_layout)
        // Unpurchased apps get a 250-high banner inside the dialog.
        if (!prefHelper.isAppPurchased) FacebookAdsHelper.Companion.setupAds(this, bannerView, AdSize.RECTANGLE_HEIGHT_250, AdUnitIds.Companion.fbMediumBannerId)
        // The dialog spans the full width and wraps its height, and the null background drops the
        // default window frame.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(null)
        val btnShare = dialog.findViewById<Button>(R.id.btn_share)
        btnShare.setOnClickListener(ShareDialogButtonListener(0, this))
        val btnCancel = dialog.findViewById<Button>(R.id.btn_cancel)
        btnCancel.setOnClickListener(ShareDialogButtonListener(1, this))
        dialog.show()
    }

    /**
     * The my-location layer and its button follow permissionGranted. A SecurityException from
     * enabling the layer is logged rather than thrown, and the rest of the setup still runs.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        try {
            val hasPermission = permissionGranted
            googleMap.isMyLocationEnabled = hasPermission
            googleMap.uiSettings.setMyLocationButtonEnabled(hasPermission)
        } catch (securityException: SecurityException) {
            Log.e("Exception: %s", securityException.message!!)
        }

        googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
        updateMapLocation()

        // A tap moves the existing marker and looks up a new address for its title. Taps made
        // before the marker exists are ignored.
        googleMap.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng) {
                Log.d("arg0", latLng.latitude.toString() + "-" + latLng.longitude)
                if (marker != null) {
                    marker!!.position = latLng
                    val title = getAddress(latLng)
                    marker!!.title = title
                    marker!!.showInfoWindow()
                }
            }
        })

    }

    @SuppressLint("SimpleDateFormat")
    fun saveScreenshot(bitmap: Bitmap, folderName: String): Boolean {
        try {
            val folderPath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .toString() + "/" + folderName + "/"
            // This first points at the folder and is overwritten with the image file below, so
            // after a successful write it names the JPEG.
            imageFile = File(folderPath)
            val folder = File(folderPath)
            if (!folder.exists()) {
                val result = folder.mkdirs()
                Log.d("CAPTURE_BASE_PATH", "" + if (result) "Success" else "Failed")
            }
            val mediaFile =
                folderPath + "gps" + System.currentTimeMillis() + ".jpg"
            val file = File(mediaFile)
            imageFile = file
            if (!file.exists()) {
                val result2 = file.createNewFile()
                Log.d("CAPTURE_BASE_PATH", "" + if (result2) "Success" else "Failed")
            }
            val fos = FileOutputStream(file)
            // The stream is closed in finally, so it is released even if compress or flush throws.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
            } finally {
                fos.close()
            }
            // The save is recorded in LocationStorage only when a marker exists. Without a marker
            // the file is still written and the method still returns true.
            val position = marker?.position
            if (position != null) {
                val dateFormat = SimpleDateFormat("dd-MMM-yyyy")
                val date: String = dateFormat.format(Calendar.getInstance().time)
                // The hour is in 12-hour form with an AM/PM marker, so 14:05 formats as "02:05
                // PM".
                val timeFormat = SimpleDateFormat("hh:mm a")
                val currentTime: String = timeFormat.format(Calendar.getInstance().time)
                // Every field is stored as a string: file path, date, time, the literal "2",
                // latitude and longitude.
                val model = LocationScreenShotModel(
                    mediaFile, date, currentTime, "2",
                    position.latitude.toString(), position.longitude.toString()
                )
                LocationStorage.Companion.saveLocation("saveLocation", model)
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, "Screenshot not saved", Toast.LENGTH_SHORT).show()
            return false
        }
    }

    /**
     * On API 23 and later, a missing write or read grant starts a runtime request and returns
     * false, and the answer arrives in onRequestPermissionsResult. Older versions return true
     * without checking.
     */
    fun hasStoragePermissions(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || context.checkSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            ActivityCompat.requestPermissions(
                this,
                storagePermissions,
                storagePermissionRequestCode
            )
            return false
        }
        return true
    }

    fun setPendingAction(action: String) {
        pendingAction = action
    }

    /**
     * Runs the step saved in pendingAction. For "btnShare" it dismisses the dialog, then saves and
     * shares; for "btn_share_screen_shot" it opens the dialog.
     */
    override fun onAdFinished() {
        if (pendingAction == "btnShare") {
            dialog.dismiss()
            if (saveScreenshot(screenshot!!, "DalroNorApp"))
                shareImage()
        } else if (pendingAction == "btn_share_screen_shot") {
            showShareDialog(this)
        }
        // When an action ran and the app is not purchased, a fresh manager is built so the next
        // share can show another ad.
        if (!prefHelper.isAppPurchased && pendingAction != "") {
            facebookInterstitial = InterstitialAdManager(this, prefHelper.otherInterstitial, this)
        }
        pendingAction = ""
    }

    fun shareImage() {
        val uri = Uri.fromFile(imageFile)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(shareIntent, "Share via"))
    }
}
