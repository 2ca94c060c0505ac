/*
 * Handles the ISD screen's three buttons, chosen by the mode passed at construction: 0 searches, 1
 * opens PremiumActivity and 2 finishes the activity. A search hides the keyboard and, when the
 * activity has no interstitial, matches the typed name directly. Otherwise it records the search
 * as the pending action and shows the ad, leaving the match to the activity's onAdFinished.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R

class IsdButtonClickListener(private val mode: Int, private val activity: ActivityISDCodeA) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {

            // Search button
            0 -> {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden before either path, so it is gone even while the ad
                // shows.
                val autoComplete = activity.findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_isd)!!
                imm.hideSoftInputFromWindow(autoComplete.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

                if (activity.facebookInterstitial == null) {
                    val query = activity.findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_isd).text.toString()

                    // Same rule as onAdFinished: trimmed, case-insensitive equality where the
                    // first match wins, and index i reads the parallel countries list. With no
                    // match it returns without changing the screen.
                    for (i in activity.getCountryNames().indices) {
                        val countryName = activity.getCountryNames()[i]
                        if (query.trim().equals(countryName.trim(), ignoreCase = true)) {
                            activity.findViewById<ImageView>(R.id.iv_isd_title).visibility = View.GONE
                            activity.findViewById<ConstraintLayout>(R.id.result_content).apply {
                                visibility = View.VISIBLE
                            }
                            activity.findViewById<TextView>(R.id.tv_country_name).text = activity.getCountries()[i].address
                            activity.findViewById<TextView>(R.id.tv_country_dial_code).text = activity.getCountries()[i].dateSave
                            Log.d("iterator", countryName)
                            return
                        }
                    }
                    return
                }

                // Set before showAd so the value is in place when onAdFinished runs.
                activity.setPendingAction("btn_search")
                activity.getInterstitial().showAd()
            }

            // Remove Ads button
            1 -> {
                activity.startActivity(Intent(activity, PremiumActivity::class.java))
            }

            // Back button
            2 -> {
                activity.finish()
            }
        }
    }
}
