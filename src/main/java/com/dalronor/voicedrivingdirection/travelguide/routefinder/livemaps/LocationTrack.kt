/*
 * Wraps the platform LocationManager as a LocationListener. It registers for updates from the
 * network and GPS providers as soon as it is constructed, seeds lastLocation from a provider's
 * last known fix, and then replaces that value with each delivered update. Callers read the fix
 * through location, latitude and longitude, can set onFirstUpdate to be told once when the first
 * update arrives, and call stopLocationUpdates to unregister. The provider flags read at
 * construction decide which providers startLocationUpdates uses, and isAnyProviderEnabled
 * refreshes those flags.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps

import android.Manifest
import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import androidx.core.content.ContextCompat

class LocationTrack(private val mContext: Context) : Service(), LocationListener {
    var lastLocation: Location? = null
        private set
    /**
     * These hold the coordinates of the last fix that was read, so latitude and longitude keep
     * returning them; before any fix has been seen they are 0.0.
     */
    private var cachedLatitude = 0.0
    private var cachedLongitude = 0.0
    private var locationManager: LocationManager? = null
    private var gpsEnabled = false
    private var networkEnabled = false
    private var tracking = false
    var onFirstUpdate: ((LocationTrack) -> Unit)? = null

    /**
     * Runs at construction with the given context, not through the service lifecycle. Any
     * exception, such as a failed provider query, is printed, and tracking then stays false.
     */
    init {
        try {
            locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            gpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
            networkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            if (gpsEnabled || networkEnabled) {
                this.tracking = true
                startLocationUpdates()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onLocationChanged(location: Location) {
        lastLocation = location
        // also clears the callback before invoke runs, so it fires for the first delivered update
        // only, and a callback that assigns a new onFirstUpdate is not overwritten by the
        // clearing.
        onFirstUpdate?.also { onFirstUpdate = null }?.invoke(this)
    }

    override fun onProviderDisabled(provider: String) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}

    val isTracking: Boolean get() = this.tracking

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // Without fine location permission nothing is registered, and lastLocation keeps its
        // current value.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
                // The network provider is tried first. If its last known fix is non-null, the GPS
                // block below is skipped entirely, including its update request, so only network
                // updates are delivered.
                if (this.networkEnabled && lastLocation == null) {
                    locationManager!!.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minUpdateIntervalMs, 10f, this)
                    Log.d("Network", "Network")
                    if (locationManager != null) {
                        lastLocation = locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        if (lastLocation != null) {
                            cachedLatitude = lastLocation!!.latitude
                            cachedLongitude = lastLocation!!.longitude
                        }
                    }
                }
                if (this.gpsEnabled && lastLocation == null) {
                    Log.d("GPS Enabled", "GPS Enabled")
                    if (locationManager != null) {
                        lastLocation = locationManager!!.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                        if (lastLocation != null) {
                            cachedLatitude = lastLocation!!.latitude
                            cachedLongitude = lastLocation!!.longitude
                        }
                    }
                    // Here the update request comes after the last-known read, the reverse of the
                    // network block's order.
                    locationManager!!.requestLocationUpdates(LocationManager.GPS_PROVIDER, minUpdateIntervalMs, 10f, this)
                }
            }
    }

    fun stopLocationUpdates() {
        if (locationManager != null) {
            locationManager!!.removeUpdates(this@LocationTrack)
        }
    }

    val location: Location? get() {
        if (locationManager != null) {
            return lastLocation
        }
        return lastLocation
    }

    val latitude: Double
        get() {
            if (lastLocation != null) {
                cachedLatitude = lastLocation!!.latitude
            }
            return cachedLatitude
        }

    /**
     * Same caching as latitude: 0.0 until a fix exists.
     */
    val longitude: Double
        get() {
            if (lastLocation != null) {
                cachedLongitude = lastLocation!!.longitude
            }
            return cachedLongitude
        }

    val locationManager_: LocationManager?
        get() = locationManager

    /**
     * Re-queries both providers on every read and overwrites the flags, so a later
     * startLocationUpdates uses the refreshed values. locationManager must be non-null, otherwise
     * the !! throws.
     */
    val isAnyProviderEnabled: Boolean
        get() {
            gpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
            networkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            return gpsEnabled || networkEnabled
        }

    companion object {
        /**
         * Passed as minTime to both update requests, together with a 10 metre minimum distance.
         */
        const val minUpdateIntervalMs: Long = 1000 * 60 * 1 // 1_000 * 60 * 1 == 1 minute
    }
}
