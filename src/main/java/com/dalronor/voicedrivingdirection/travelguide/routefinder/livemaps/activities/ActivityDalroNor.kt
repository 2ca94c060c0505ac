/*
 * Fills the drop-down of an AutoCompleteTextView with place names fetched from the GeoNames search
 * service. onCreate attaches a text watcher and an item-click handler that both receive this
 * activity. fetchGeoNames builds a Retrofit client on the base URL from ServiceUrls, enqueues the
 * search, and on success rebuilds the suggestion adapter from the toponym names. suggestions and
 * adapter carry state between responses. searchTerm, maxRows and geoNamesUsername are read only
 * when a request made with code 103 returns no names and is retried.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import app.keyboard.GpsNavKeyboardHider
import app.keyboard.NavigationAddressWatcher
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.GeoName
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.GeoNameList
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.retrofit.GeoNameService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.ArrayList

class ActivityDalroNor : BaseActivity() {

    var suggestions: ArrayList<String>? = ArrayList()
    var adapter: ArrayAdapter<String>? = null
    /**
     * Read by the retry in onResponse, where searchTerm must already be non-null or searchTerm!!
     * throws.
     */
    @JvmField var searchTerm: String? = null
    @JvmField var maxRows: String = "6"
    @JvmField var geoNamesUsername: String = "YOUR_GEONAMES_USERNAME"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(getLayoutId())
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        findViewById<AutoCompleteTextView>(R.id.et_gps_nav_dest_add).onItemClickListener = GpsNavKeyboardHider(this)
        findViewById<AutoCompleteTextView>(R.id.et_gps_nav_dest_add).addTextChangedListener(NavigationAddressWatcher(this))
        findViewById<ImageView>(R.id.back_arrow).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_heading).text = "GPS Navigation"
    }

    /**
     * requestCode is never sent to the server; it only tags the logs and decides whether the
     * empty-result retry below runs.
     */
    fun fetchGeoNames(keyword: String?, maxRows: String?, username: String?, requestCode: Int) {
        // A new Retrofit instance and service proxy are built on every call, so nothing is reused
        // between searches.
        val builder: Retrofit.Builder = Retrofit.Builder()
        builder.baseUrl(app.settings.ServiceUrls.geoNames())
        builder.addConverterFactory(GsonConverterFactory.create())

        val retrofit: Retrofit = builder.build()
        val geoNameAPI: GeoNameService = retrofit.create(GeoNameService::class.java)

        val call: Call<GeoNameList>? = geoNameAPI.getGeoNamesJSON(keyword, maxRows, username)
        // A failure is only logged, and a non-successful status is dropped without a log; in both
        // cases the current suggestions stay as they were.
        call!!.enqueue(object : Callback<GeoNameList> {
            override fun onFailure(call: Call<GeoNameList>, t: Throwable) {
                Log.d("failure", "" + t.message)
            }

            override fun onResponse(call: Call<GeoNameList>?, response: Response<GeoNameList>?) {
                if (response!!.isSuccessful) {
                    // The list is cleared and the old adapter notified before parsing, so a reply
                    // whose name list is null leaves the drop-down empty rather than stale.
                    suggestions!!.clear()
                    adapter?.notifyDataSetChanged()
                    val geoNameList = response.body()!!
                    val geonames: List<GeoName>? = geoNameList.geoNames
                    if (geonames != null) {
                        for (i in geonames.indices) {
                            // Every toponymName must be non-null, or the !! throws out of the
                            // callback. Three results give three rows, in the order returned.
                            suggestions!!.add(geonames[i].toponymName!!)
                        }
                        // A fresh adapter replaces the old one on each success; threshold 1 lets
                        // the drop-down open after a single typed character.
                        adapter = ArrayAdapter<String>(this@ActivityDalroNor, android.R.layout.simple_list_item_1, suggestions!!)
                        findViewById<AutoCompleteTextView>(R.id.et_gps_nav_dest_add).threshold = 1
                        findViewById<AutoCompleteTextView>(R.id.et_gps_nav_dest_add).setAdapter(adapter)
                        adapter!!.notifyDataSetChanged()
                        Log.d("response", "onResponse when Get Result $requestCode")
                    } else {
                        // Only a 103 request retries, and the retry is sent as 102, so at most one
                        // extra request follows. It searches the stored searchTerm rather than
                        // keyword, with the activity's maxRows and username.
                        if (requestCode == 103) {
                            Log.d("response", "onResponse For first fail $requestCode")
                            fetchGeoNames(searchTerm!!, this@ActivityDalroNor.maxRows, this@ActivityDalroNor.geoNamesUsername, 102)
                        }
                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_dalro_nor
}
