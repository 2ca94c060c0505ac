/*
 * Applies the choice from the map-type dialog: the index given in showMapTypeDialog picks hybrid
 * (0), satellite (1) or terrain (2). Each branch calls refreshMapAfterCheck, sets the type when
 * the map exists, and dismisses the dialog, which exists because these listeners sit on its own
 * views.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.view.View

import com.google.android.gms.maps.GoogleMap
import app.settings.AdUnitIds

class MapTypeClickListener(
    private val index: Int,
    private val activity: ActivitySatelliteView
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any other index does nothing.
        when (index) {
            0 -> {
                ActivitySatelliteView.refreshMapAfterCheck(activity, AdUnitIds.Companion.fbMediumBannerId, AdUnitIds.Companion.fbMediumBannerId)

                activity.googleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID

                activity.mapTypeDialog!!.dismiss()
            }

            1 -> {
                ActivitySatelliteView.refreshMapAfterCheck(activity, AdUnitIds.Companion.fbMediumBannerId, AdUnitIds.Companion.fbMediumBannerId)

                activity.googleMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE

                activity.mapTypeDialog!!.dismiss()
            }

            2 -> {
                ActivitySatelliteView.refreshMapAfterCheck(activity, AdUnitIds.Companion.fbMediumBannerId, AdUnitIds.Companion.fbMediumBannerId)

                activity.googleMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN

                activity.mapTypeDialog!!.dismiss()
            }
        }
    }
}
