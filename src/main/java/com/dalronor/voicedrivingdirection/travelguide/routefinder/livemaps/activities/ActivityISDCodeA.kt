/*
 * Looks up a country's international dialling code. onCreate loads a bundled JSON array of
 * countries into two parallel lists, countries and countryNames, and binds the names to an
 * autocomplete field. The search button's IsdButtonClickListener either matches the typed name at
 * once when no interstitial exists, or records pendingAction and shows the interstitial, after
 * which onAdFinished runs the same match. A match hides the title image and fills the result panel
 * from the record at the same index as the matched name. After each ad-driven action a fresh
 * interstitial is built, so later searches also pass through one.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.content.Context
import android.os.Bundle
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
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.nativeview.NativeAdManager
import app.billing.InterstitialAdManager
import app.model.LocationRecord
import com.facebook.ads.NativeAdLayout
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.LocationTrack
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R
import org.json.JSONArray

class ActivityISDCodeA : BaseActivity(), InterstitialAdManager.InterstitialController {

    /**
     * Parallel to countryNames: entry i here is the record whose name is countryNames[i], so an
     * index found by matching in one list reads the other.
     */
    private val countries = ArrayList<LocationRecord>()
    private val countryNames = ArrayList<String>()

    // temporarily hold action waiting for FB interstitial
    private var pendingAction: String = ""

    // stays null while ads are removed
    var facebookInterstitial: InterstitialAdManager? = null

    override fun getLayoutId(): Int = R.layout.activity_isd_code_module

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        // Full screen
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // FB Ads
        if (!prefHelper.isAppPurchased) {
            val nativeAdLayout = findViewById<NativeAdLayout>(R.id.isd_code_native_fb_frame_layout)
            NativeAdManager(
                this,
                nativeAdLayout,
                prefHelper.otherNative,
                findViewById<RelativeLayout>(R.id.ad_loading)
            ).loadNativeAd()

            // Created only for users without the purchase; IsdButtonClickListener checks whether
            // this is non-null to decide whether a search must wait for an ad.
            facebookInterstitial = InterstitialAdManager(this, prefHelper.otherInterstitial, this)
        }

        // Read country JSON
        val json: String = try {
            // Any failure opening or reading the asset is logged and leaves json as an empty
            // string.
            val inputStream = assets.open("country_code.json")
            inputStream.bufferedReader().use { it.readText() }.also {
                Log.d("openAllCountries", it)
            }
        } catch (e: Exception) {
            Log.d("openAllCountries", e.toString())
            ""
        }

        // Parse JSON
        val countryList = ArrayList<LocationRecord>()
        val jsonArray = JSONArray(json)
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            // Each JSON object's name, dial_code and code go into the record's address, dateSave
            // and timeSave; later code shows address as the country name and dateSave as the dial
            // code.
            val country = LocationRecord().apply {
                address = jsonObject.getString("name")
                dateSave = jsonObject.getString("dial_code")
                timeSave = jsonObject.getString("code")
            }
            countryList.add(country)
            countryNames.add(country.address.toString())
        }

        countries.addAll(countryList)

        // AutoCompleteTextView adapter
        val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, countryNames)
        findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_isd).setAdapter(adapter)
        // A threshold of 1 starts suggesting after the first typed character.
        findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_isd).threshold = 1

        // Hide keyboard on item click
        findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_isd)
            .onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Picking a suggestion only hides the keyboard, and only when some view holds
                // focus; it does not run a search.
                currentFocus?.also {
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }

        // Button clicks
        findViewById<Button>(R.id.btn_search).setOnClickListener(IsdButtonClickListener(0, this))
        findViewById<ImageView>(R.id.btn_remove_ads).setOnClickListener(IsdButtonClickListener(1, this))
        findViewById<ImageView>(R.id.back_arrow).setOnClickListener(IsdButtonClickListener(2, this))
        findViewById<TextView>(R.id.tv_heading).text = "ISD Codes"
    }

    override fun onLocationReady(track: LocationTrack) {
        // not used here
    }

    // FB callback
    override fun onAdFinished() {
        // Runs only when the ad was shown for a search. Matching trims both sides and ignores
        // case, so typing ' france' finds 'France'. The first equal name wins, and i, counted in
        // step with the loop, indexes the parallel countries list. With no match nothing on screen
        // changes.
        if (pendingAction == "btn_search") {
            val inputString = findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_isd).text.toString()
            var i = 0
            for (countryName in countryNames) {
                if (inputString.trim().equals(countryName.trim(), ignoreCase = true)) {
                    findViewById<ImageView>(R.id.iv_isd_title).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.result_content).apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<TextView>(R.id.tv_country_name).text = countries[i].address
                    findViewById<TextView>(R.id.tv_country_dial_code).text = countries[i].dateSave
                    Log.d("iterator", countryName)
                    break
                }
                i++
            }
        }

        // reload FB if needed
        if (!prefHelper.isAppPurchased && pendingAction != "") {
            facebookInterstitial = InterstitialAdManager(this, prefHelper.otherInterstitial, this)
        }

        // Cleared last, so a later onAdFinished without a new request does nothing.
        pendingAction = ""
    }

    fun getCountries(): ArrayList<LocationRecord> = countries
    fun getCountryNames(): ArrayList<String> = countryNames
    fun setPendingAction(action: String) { pendingAction = action }
    /**
     * Throws when ads are removed, because the field then stays null; IsdButtonClickListener
     * checks facebookInterstitial before calling this.
     */
    fun getInterstitial(): InterstitialAdManager =
        facebookInterstitial ?: throw UninitializedPropertyAccessException("facebookInterstitial")
}
