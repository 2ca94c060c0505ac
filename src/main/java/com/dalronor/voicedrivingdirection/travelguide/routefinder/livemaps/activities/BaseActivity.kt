/*
 * Base for screens that use the device location. It asks for location permission on create, starts
 * a single LocationTrack on resume or after a grant, and hands it to subclasses through
 * onLocationReady. prefHelper is built in onCreate, so subclasses can use it only after calling
 * super.onCreate. It also provides Geocoder lookups between coordinates and address text that turn
 * every failure into an empty result, plus a per-activity cache of findViewById results.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.billing.PrefsManager
import app.keyboard.CancelDialogClickListener
import app.keyboard.OpenAppSettingsClickListener
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.LocationTrack
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {

    lateinit var prefHelper: PrefsManager
    var permissionGranted = false
    var locationTrack: LocationTrack? = null
    @JvmField val permissionRequestCode = 101
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Returns 0 unless overridden; this class never calls setContentView, so each subclass passes
     * its layout there itself.
     */
    open fun getLayoutId(): Int = 0

    /**
     * startTracking calls this right away with the new track, whose location may still be null,
     * and again through onFirstUpdate, so overrides must handle both calls.
     */
    open fun onLocationReady(location: LocationTrack) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefHelper = PrefsManager(this)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Fine and coarse are requested together; the answer arrives in
            // onRequestPermissionsResult under code 101.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), permissionRequestCode)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the guard in startTracking keeps repeated resumes from creating a
        // second tracker.
        startTracking()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != permissionRequestCode) return
        // Only the first result decides, and it belongs to ACCESS_FINE_LOCATION, the first entry
        // requested; an empty array also leads to the dialog.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startTracking()
        } else {
            AlertDialog.Builder(this)
                .setMessage("Location permission is needed to show where you are.")
                .setPositiveButton("Settings", OpenAppSettingsClickListener(this))
                .setNegativeButton("Cancel", CancelDialogClickListener.INSTANCE)
                .show()
        }
    }

    override fun onDestroy() {
        locationTrack?.stopLocationUpdates()
        super.onDestroy()
    }

    private fun startTracking() {
        // Returns early if a tracker already exists or fine location is not granted, so at most
        // one LocationTrack is created per activity instance.
        if (locationTrack != null || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        permissionGranted = true
        val track = LocationTrack(this)
        locationTrack = track
        track.onFirstUpdate = { onLocationReady(it) }
        onLocationReady(track)
    }

    fun getAddress(context: Context, latLng: LatLng?): String {
        if (latLng == null) return ""
        return try {
            // Asks for one match and returns its first address line; no match, a null list or any
            // exception gives an empty string.
            Geocoder(context, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1)
                ?.firstOrNull()?.getAddressLine(0) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getLatLngFromAddress(context: Context, address: String?): LatLng? {
        // Null or blank text returns null without calling Geocoder; otherwise the first match
        // becomes a LatLng, and no match or any exception also gives null.
        if (address.isNullOrBlank()) return null
        return try {
            val found = Geocoder(context, Locale.getDefault()).getFromLocationName(address, 1)?.firstOrNull()
            if (found == null) null else LatLng(found.latitude, found.longitude)
        } catch (e: Exception) {
            null
        }
    }

    open fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        // A hit returns the stored view; a miss calls findViewById and stores the result. A stored
        // null reads back as a miss, so an id with no view is looked up again on every call.
        return cache[id] ?: findViewById<View>(id).also { cache[id] = it }
    }

    companion object companion {
        private var openedFromSplash = false
        private var permissionFlag = false
        private var running = false
        private var clickAllowed = true

        @JvmStatic fun setOpenedFromSplash(opened: Boolean) { openedFromSplash = opened }
        @JvmStatic fun updatePermissionFlag(granted: Boolean) { permissionFlag = granted }
        @JvmStatic fun setRunning(isRunning: Boolean) { running = isRunning }
        @JvmStatic fun setClickAllowed(allowed: Boolean) { clickAllowed = allowed }
    }
}
