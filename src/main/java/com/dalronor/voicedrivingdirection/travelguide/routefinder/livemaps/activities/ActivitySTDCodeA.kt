/*
 * Looks up a dialing code for a city the user types, after they pick one of four countries from a
 * spinner. Choosing a country reads that country's JSON asset, refills the parallel countries and
 * cityNames lists, and gives cityNames to the autocomplete box. The search button matches the
 * typed text against cityNames and shows the record at the same index. If an interstitial manager
 * exists, the search is put off: "btn_search" is stored in pendingAction, the ad is shown, and
 * onAdFinished runs the same match afterwards. The interstitial manager is only built for users
 * who have not purchased the app.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.os.Bundle
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.ads.NativeAdLayout
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.LocationTrack
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R

import org.json.JSONArray

import app.ads.nativeview.NativeAdManager
import app.billing.InterstitialAdManager
import app.settings.AdUnitIds
import app.model.LocationRecord

/**
 * Implements InterstitialController so the interstitial manager can call back into onAdFinished
 * once its ad closes.
 */
class ActivitySTDCodeA : BaseActivity(), InterstitialAdManager.InterstitialController {

    override fun getLayoutId(): Int = R.layout.activity_std_code_module

    companion object {

        /**
         * Only calls onSearchComplete on the given activity; the two placement id arguments are
         * not read here.
         */
        fun handleAdResult(activity: ActivitySTDCodeA, facebookPlacementId: String, admobPlacementId: String) {
            activity.onSearchComplete()

        }

    }

    fun onSearchComplete() {
    }

    override fun onLocationReady(location: LocationTrack) {
    }

    /**
     * Non-null only for users who have not purchased the app, and its presence decides whether a
     * search runs now or waits for the ad.
     */
    var facebookInterstitial: InterstitialAdManager? = null
    /**
     * Kept index-aligned with cityNames: parseCountries appends one entry to each list per JSON
     * element, and onItemSelected clears both together.
     */
    val countries = ArrayList<LocationRecord>()
    val cityNames = ArrayList<String>()

    private val countryNames = arrayOf("USA", "UK", "Pakistan", "India")
    /**
     * Holds "btn_search" while a search waits behind an interstitial; onAdFinished reads it and
     * resets it to empty.
     */
    var pendingAction: String = ""

    // action 0: search, 1: open the premium screen, 2: go back
    private class ButtonClickListener(
        private val action: Int,
        private val activity: ActivitySTDCodeA
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (action) {
                0 -> {
                    // Index into countries that moves in step with the cityNames loop, so a match
                    // at name i shows countries[i].
                    var counter = 0
                    handleAdResult(
                        activity, AdUnitIds.Companion.fbInterstitial3Id,
                        AdUnitIds.Companion.admobInterstitial3Id
                    )
                    // The keyboard is hidden before the result is shown, whichever branch runs
                    // below.
                    val inputManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(
                        activity.findViewById<AutoCompleteTextView>(
                            R.id.auto_complete_text_view_std
                        ).windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                    )

                    if (activity.facebookInterstitial == null) {
                        val inputString =
                            activity.findViewById<AutoCompleteTextView>(
                                R.id.auto_complete_text_view_std
                            ).text.toString()
                        // Returns the first case-insensitive, trimmed match; for example, with
                        // cityNames ["Boston", "Austin"] and input " austin ", the loop stops with
                        // counter 1 and shows countries[1]. No match leaves the result views
                        // unchanged.
                        for (cityName in activity.cityNames) {
                            if (inputString.trim().equals(cityName.trim(), ignoreCase = true)) {
                                activity.findViewById<ImageView>(
                                    R.id.iv_std_title
                                ).visibility = View.GONE
                                activity.findViewById<ConstraintLayout>(R.id.std_result_content).visibility =
                                    View.VISIBLE
                                activity.findViewById<TextView>(R.id.tv_std_country_name).text =
                                    activity.countries[counter].address
                                activity.findViewById<TextView>(
                                    R.id.tv_std_country_dial_code
                                ).text =
                                    activity.countries[counter].timeSave

                                Log.d("iterator", cityName)

                                break
                            }
                            counter++
                        }
                    } else {
                        // The search is not run here; onAdFinished performs it after the ad
                        // closes.
                        activity.pendingAction = "btn_search"
                        activity.facebookInterstitial?.showAd()
                    }
                }

                1 -> activity.startActivity(
                    Intent(
                        activity,
                        PremiumActivity::class.java
                    )
                )

                2 -> activity.finish()

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The native ad and the interstitial manager are only set up for users who have not
        // purchased the app, so facebookInterstitial stays null for those who have.
        if (!prefHelper.isAppPurchased) {
            val nativeAdLayout =
                findViewById<NativeAdLayout>(
                    R.id.std_code_native_fb_frame_layout
                )
            val nativePlacementId = prefHelper.otherNative
            val adLoading = findViewById<RelativeLayout>(
                R.id.codead_loading
            )
            NativeAdManager(
                this,
                nativeAdLayout, nativePlacementId, adLoading
            ).loadNativeAd()
            facebookInterstitial = InterstitialAdManager(
                this,
                prefHelper.otherInterstitial, this
            )
        }
        // Spinner positions 0 to 3 follow the order of countryNames, and loadCountryJson maps the
        // same positions to asset files.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, countryNames)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.sp_country_select).adapter = adapter

        findViewById<Spinner>(R.id.sp_country_select).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Both lists are cleared before parsing, because parseCountries appends to
                // cityNames as well as returning the new records.
                countries.clear()
                cityNames.clear()

                val jsonString = loadCountryJson(position)

                countries.addAll(parseCountries(jsonString))

                // The city box is enabled here, so it can be used once a country has been chosen.
                findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_std).isEnabled = true

                setupAutoComplete()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        findViewById<Button>(R.id.btn_search)
            .setOnClickListener(ButtonClickListener(0, this))

        findViewById<ImageView>(R.id.btn_remove_ads)
            .setOnClickListener(ButtonClickListener(1, this))

        findViewById<ImageView>(R.id.back_arrow)
            .setOnClickListener(ButtonClickListener(2, this))
        findViewById<TextView>(R.id.tv_heading).text = "STD Codes"
    }

    /**
     * Returns the whole asset text, or an empty string if the file cannot be opened or read.
     */
    private fun loadCountryJson(position: Int): String {

        var countryJson = ""

        try {

            val istream = when (position) {
                0 -> {
                    assets.open("usa_code.json")
                }

                1 -> {
                    assets.open("uk_code.json")
                }

                2 -> {
                    assets.open("pakistan_code.json")

                }

                3 -> {
                    assets.open("india_code.json")
                }

                else -> {
                    // A position outside 0 to 3 yields null, and the non-null assertion below then
                    // throws inside the try.
                    null
                }
            }

            countryJson = istream!!.bufferedReader(Charsets.UTF_8).use { it.readText() }

            Log.d("openAllCountries", countryJson)

        } catch (e: Exception) {

            // The exception is only logged, so the caller gets the empty string that countryJson
            // started with.
            Log.d("openAllCountries", e.toString())

        }

        return countryJson

    }

    private fun setupAutoComplete() {
        // The adapter is backed by the cityNames list that parseCountries has just filled.
        val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, cityNames)
        findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_std).setAdapter(adapter)
        // Suggestions start appearing after a single typed character.
        findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_std).threshold = 1

        // Picking a suggestion only closes the keyboard; the lookup still waits for the search
        // button.
        findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_std).setOnItemClickListener { _, _, _, _ ->
            val view = currentFocus
            if (view != null) {
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }



    /**
     * Each JSON object must have "cityName" and "code" string fields; these go into address and
     * timeSave.
     */
    private fun parseCountries(jsonString: String): ArrayList<LocationRecord> {
        val cityList = ArrayList<LocationRecord>(0)
        val jsonArray = JSONArray(jsonString)
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            val city = LocationRecord()
            city.address = jsonObject.getString("cityName")
            city.timeSave = jsonObject.getString("code")
            cityList.add(city)
            // Appending here is what keeps cityNames in the same order as the returned list.
            cityNames.add(city.address.toString())
        }

        // Return city list
        return cityList
    }

    /**
     * Called through InterstitialController when the ad closes; a pending search is replayed with
     * the same matching loop as the search button.
     */
    override fun onAdFinished() {

        if (pendingAction == "btn_search") {
            val inputString = findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_std).text.toString()
            var counter = 0
            for (cityName in cityNames) {
                if (inputString.trim().equals(cityName.trim(), ignoreCase = true)) {
                    findViewById<ImageView>(R.id.iv_std_title).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.std_result_content).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_std_country_name).text = countries[counter].address
                    findViewById<TextView>(R.id.tv_std_country_dial_code).text = countries[counter].timeSave

                    Log.d("iterator", cityName)

                    break
                }
                counter++
            }
        }

        // A new manager is built here, so the next search can show another ad.
        if (!prefHelper.isAppPurchased && pendingAction != "") {

            facebookInterstitial = InterstitialAdManager(
                this,
                prefHelper.otherInterstitial,
                this
            )

        }


        // The reset keeps a later onAdFinished call from repeating this search.
        pendingAction = ""

    }

}
