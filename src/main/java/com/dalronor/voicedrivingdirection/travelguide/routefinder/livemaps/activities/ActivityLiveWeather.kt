/*
 * Shows the current weather at the device's location and a list of cities that match a typed name,
 * both from the service behind WeatherApiClient. BaseActivity calls onLocationReady when tracking
 * starts and again on the first update; each call that finds a fix sends one current-weather
 * request, and the reply fills the city, temperature and description labels. The search button
 * hides the keyboard and sends a find request, and each answered reply rewrites cityResults, which
 * resultsAdapter displays. Both paths format kelvin through formatTemperature; failed or empty
 * replies are only logged.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.settings.UnitConversions
import app.weather.network.WeatherApiClient
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.LocationTrack
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.FindCityApiResponse
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.WeatherApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class ActivityLiveWeather : BaseActivity() {

    // one row per city the find call returned
    private val cityResults = ArrayList<String>()
    /**
     * Assigned in onCreate, before any search can be sent or answered.
     */
    private lateinit var resultsAdapter: ArrayAdapter<String>

    override fun getLayoutId(): Int = R.layout.activity_live_weather

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        // Full screen
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // The adapter is built over cityResults, so findCity edits that list in place and calls
        // notifyDataSetChanged instead of swapping adapters.
        resultsAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, cityResults)
        findViewById<ListView>(R.id.lv_weather_results).adapter = resultsAdapter

        findViewById<Button>(R.id.btn_weather_search).setOnClickListener {
            val searchView = findViewById<AutoCompleteTextView>(R.id.et_weather_search)
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(searchView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            val query = searchView.text.toString().trim()
            // A blank or all-space entry trims to empty, so no request is sent.
            if (query.isNotEmpty()) {
                findCity(query)
            }
        }
        findViewById<ImageView>(R.id.back_arrow).setOnClickListener { finish() }
    }

    override fun onLocationReady(location: LocationTrack) {
        // The first call can come before any fix; the weather is asked for once there is one.
        val fix = location.location ?: return
        // Coordinates go as decimal strings, such as 48.8566 and 2.3522, and the key comes from a
        // string resource.
        WeatherApiClient.INSTANCE.createWeatherApi()
            .getCurrentWeather(fix.latitude.toString(), fix.longitude.toString(), getString(R.string.weather_api_key))
            .enqueue(object : Callback<WeatherApiResponse> {
                override fun onFailure(call: Call<WeatherApiResponse>, t: Throwable) {
                    Log.d("failure", "${t.message}")
                }

                override fun onResponse(call: Call<WeatherApiResponse>, response: Response<WeatherApiResponse>) {
                    val weather = response.body()
                    // A non-2xx status or an empty body logs the HTTP code and leaves all three
                    // labels unchanged.
                    if (!response.isSuccessful || weather == null) {
                        Log.d("response", "current weather: ${response.code()}")
                        return
                    }
                    findViewById<TextView>(R.id.tv_weather_city).text = weather.name
                    // With no temperature, this label keeps its previous text, while a missing
                    // description below blanks its label.
                    weather.main?.temp?.let {
                        findViewById<TextView>(R.id.tv_weather_temp).text = formatTemperature(it)
                    }
                    findViewById<TextView>(R.id.tv_weather_desc).text =
                        weather.weather?.firstOrNull()?.description ?: ""
                }
            })
    }

    private fun findCity(query: String) {
        WeatherApiClient.INSTANCE.createWeatherApi()
            .findCities(query, Locale.getDefault().language, getString(R.string.weather_api_key))
            .enqueue(object : Callback<FindCityApiResponse> {
                override fun onFailure(call: Call<FindCityApiResponse>, t: Throwable) {
                    Log.d("failure", "${t.message}")
                }

                override fun onResponse(call: Call<FindCityApiResponse>, response: Response<FindCityApiResponse>) {
                    val found = response.body()
                    if (!response.isSuccessful || found == null) {
                        Log.d("response", "find: ${response.code()}")
                        return
                    }
                    // Earlier rows are replaced only when the server answers.
                    cityResults.clear()
                    // A null list still clears the rows, so the list then shows nothing.
                    found.list?.forEach { city ->
                        val country = city.sys?.country
                        val place = if (country.isNullOrEmpty()) "${city.name}" else "${city.name}, $country"
                        val temp = city.main?.temp?.let { formatTemperature(it) } ?: ""
                        val description = city.weather?.firstOrNull()?.description ?: ""
                        // For example, "Paris, FR  15.0 °C  clear sky". Without a country the
                        // comma is dropped, and when temperature and description are both empty,
                        // trim strips the trailing spaces to leave just "Paris".
                        cityResults.add("$place  $temp  $description".trim())
                    }
                    resultsAdapter.notifyDataSetChanged()
                }
            })
    }

    // The server reports kelvin; UnitConversions turns it into the stored "unit" setting.
    private fun formatTemperature(kelvin: Double): String {
        val prefs = prefHelper.prefs
        val value = UnitConversions.Companion.convertTemperature(kelvin.toFloat(), prefs)
        // The default locale controls the decimal mark, so 15.04 prints as 15.0 in English and
        // 15,0 in German; the label is the stored unit, or °C if none is stored.
        return String.format(Locale.getDefault(), "%.1f %s", value, prefs.getString("unit", "°C"))
    }
}
