/*
 * Handles the search dialog's OK (index 0) and Cancel (index 1) buttons. OK hides the keyboard and
 * ignores empty text. Otherwise it stores "btnOk" in pendingAction and shows an ad, leaving the
 * lookup to onAdFinished; with no ad manager it dismisses the dialog and moves the marker to the
 * geocoded text.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class SearchDialogClickListener(private val index: Int, private val activity: ActivitySatelliteView) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {

                // hide keyboard first
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Flag 0 hides the keyboard however it was opened.
                inputMethodManager.hideSoftInputFromWindow(
                    activity.searchTrafficAutoTextLocation.windowToken,
                    0
                )


                if (!activity.searchTrafficAutoTextLocation.text.isNullOrEmpty()) {
                    if (activity.facebookInterstitial != null) {
                        activity.pendingAction = "btnOk"
                        activity.facebookInterstitial!!.showAd()
                    } else {
                        activity.searchTrafficDialog.dismiss()

                        val searchedLocation =
                            activity.getLatLngFromAddress(
                                activity,
                                activity.searchTrafficAutoTextLocation.text.toString()
                            )
                        // A null geocoding result leaves the dialog closed and the marker
                        // unchanged.
                        searchedLocation?.let {
                            activity.placeMarkerAt(it)
                        }
                    }
                }
            }

            1 -> activity.searchTrafficDialog.dismiss()
        }
    }
}
