/*
 * Turns a mixed list of native ads and Gson-parsed maps into RecyclerView rows of three kinds:
 * ads, saved locations and map screenshots. getItemViewType reads each map's type value and picks
 * a view type, and onCreateViewHolder inflates the matching layout. onBindViewHolder then rebuilds
 * a LocationSaveModel or LocationScreenShotModel from the map and fills the row. Maps come in two
 * key schemes, long names such as "address" or single letters "a" to "f". Both the type check and
 * the binding fall back to the letter scheme when "itemType" is absent. Row taps are handed to the
 * shared OnItemActionListener with the rebuilt model.
 */
package app.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.NativeAd
import com.google.gson.internal.LinkedTreeMap
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id as ViewIds
import app.events.OnItemActionListener
import app.model.LocationSaveModel
import app.model.LocationScreenShotModel

/**
 * mListData may hold NativeAd objects and LinkedTreeMap entries; any other element type fails the
 * cast in getItemViewType. sharedLocationClick receives every row tap.
 */
class SavedItemsAdapter(
    private var mListData: ArrayList<Any>,
    private val context: Context,
    @JvmField var sharedLocationClick: OnItemActionListener,

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes; onBindViewHolder matches on the literal values 2, 0 and 3, so changing one
     * here means changing it there too.
     */
    private val AD_TYPE = 2
    private val SAVED_LOCATION = 0
    private val SCREEN_SHOT = 3

    override fun getItemViewType(position: Int): Int {
        // -1 is only a starting value; the ad branch and every case of the when below overwrite
        // it.
        var viewType = -1
        if (mListData[position] is NativeAd) {
            viewType = AD_TYPE
        } else {
            val map = mListData[position] as LinkedTreeMap<Any, Any>

            // A missing key gives null, and null.toString() is the string "null", which is what
            // the check below looks for.
            var typeShared = map["itemType"].toString()
            Log.d("getTypeShared", "value" + typeShared)
            // Entries without "itemType" keep their type under the short key "d"
            if (typeShared == "null"){
                   typeShared = map["d"].toString()
            }

            Log.d("getTypeShared", "value" + typeShared)

            // Only type values "2", "4" and "5" make a screenshot row; anything else becomes a
            // saved location, including "null" when neither key exists. For example, a map with
            // itemType "4" yields SCREEN_SHOT (3), while one with only "d" = "1" yields
            // SAVED_LOCATION (0).
            when(typeShared){
                "2" -> {
                    viewType = SCREEN_SHOT

                }
                "4" -> {
                    viewType = SCREEN_SHOT

                }
                "5" -> {
                    viewType = SCREEN_SHOT

                }
                 else -> {
                     viewType = SAVED_LOCATION
                }
            }

        }
        return viewType
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The view type is recomputed from the same list entry, so the holder cast in each branch
        // matches what onCreateViewHolder built for that type.
        when (getItemViewType(position)) {

            2 -> {
                // The ad branch only casts the entry; no view in the row is written here.
                val nativeAd = mListData[position] as NativeAd
            }

            0 -> {
                val holder = viewHolder as AddressViewHolder
                val map = mListData[position] as LinkedTreeMap<Any, Any>


                val locationSaveModel : LocationSaveModel

                // Same missing-key test as in getItemViewType. Without "itemType", "a" to "f" fill
                // the slots that "address", "dateSave", "timeSave", "itemType", "latitude" and
                // "longitude" fill in the other scheme. Absent values arrive as the string "null".
                if (map["itemType"].toString() == "null") {

                    locationSaveModel = LocationSaveModel(
                        map["a"].toString(),
                        map["b"].toString(),
                        map["c"].toString(),
                        map["d"].toString(),
                        map["e"].toString(),
                        map["f"].toString(),


                        )
                } else {
                    locationSaveModel = LocationSaveModel(
                        map["address"].toString(),
                        map["dateSave"].toString(),
                        map["timeSave"].toString(),
                        map["itemType"].toString(),
                        map["latitude"].toString(),
                        map["longitude"].toString(),
                    )
                }


                holder.view.findViewById<TextView>(ViewIds.tv_address).text =
                    locationSaveModel.address
                holder.view.findViewById<TextView>(ViewIds.tv_date).text =
                    locationSaveModel.dateSave
                holder.view.findViewById<TextView>(ViewIds.tv_time).text =
                    locationSaveModel.timeSave
                // A new listener is attached on each bind, so a recycled row reports the model of
                // its current position.
                holder.view.findViewById<ConstraintLayout>(ViewIds.fl_main)
                    .setOnClickListener(
                        AddressItemClickListener(
                            holder,
                            locationSaveModel
                        )
                    )

            }

            3 -> {
                val holder = viewHolder as ScreenShotViewHolder
                val map = mListData[position] as LinkedTreeMap<Any, Any>

                val locationScreenShotModel : LocationScreenShotModel

                // Same two-scheme choice as the saved-location branch, producing a screenshot
                // model instead.
                if (map["itemType"].toString() == "null") {
                    locationScreenShotModel = LocationScreenShotModel(
                        map["a"].toString(),
                        map["b"].toString(),
                        map["c"].toString(),
                        map["d"].toString(),
                        map["e"].toString(),
                        map["f"].toString(),


                        )
                } else {
                    locationScreenShotModel = LocationScreenShotModel(
                        map["address"].toString(),
                        map["dateSave"].toString(),
                        map["timeSave"].toString(),
                        map["itemType"].toString(),
                        map["latitude"].toString(),
                        map["longitude"].toString(),
                    )
                }

                // For screenshots the address field holds the image file path
                val myBitmap = BitmapFactory.decodeFile(locationScreenShotModel.address)
                // decodeFile returns null when the path cannot be read or decoded, which leaves
                // the ImageView without an image.
                holder.view.findViewById<ImageView>(ViewIds.iv_map_screen_shot)
                    .setImageBitmap(myBitmap)

                holder.view.findViewById<TextView>(ViewIds.tv_date_screen_shot).text =
                    locationScreenShotModel.dateSave
                holder.view.findViewById<TextView>(ViewIds.tv_time_screen_shot).text =
                    locationScreenShotModel.timeSave
                holder.view.findViewById<ConstraintLayout>(ViewIds.fl_main2)
                    .setOnClickListener(
                        ScreenShotItemClickListener(
                            holder,
                            locationScreenShotModel
                        )
                    )


            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The else branch makes sure every path assigns holder before it is returned.
        lateinit var holder: RecyclerView.ViewHolder
        when (viewType) {

            SAVED_LOCATION -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_recyler_list_saved_locations, parent, false)
                holder = AddressViewHolder(view)
            }

            SCREEN_SHOT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_recyler_list_saved_screen_shot, parent, false)
                holder = ScreenShotViewHolder(view)
            }

            AD_TYPE -> {

                // Ad rows inflate the native ad layout but use AddressViewHolder as a plain
                // wrapper, and they inflate with the adapter's context instead of the parent's.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.fb_native_recycler_list, parent, false)
                holder = AddressViewHolder(view)
            }

            else -> {
                // Any other view type falls back to the saved-location row.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_recyler_list_saved_locations, parent, false)
                holder = AddressViewHolder(view)
            }
        }

        return holder
    }


    /**
     * Counts ads and saved entries alike, since both share mListData.
     */
    override fun getItemCount(): Int {
        return mListData.size
    }

    /**
     * Keeps the row's root view for the findViewById lookups in onBindViewHolder; adapter refers
     * back to the enclosing instance.
     */
    inner class AddressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var view: View = v
        @JvmField val adapter = this@SavedItemsAdapter
    }

    inner class ScreenShotViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var view: View = v
        @JvmField val adapter = this@SavedItemsAdapter
    }

    private inner class AddressItemClickListener(
        private val holder: AddressViewHolder,
        private val locationSaveModel : LocationSaveModel

    ) :
        View.OnClickListener {
        /**
         * Passes the model captured at bind time, not a fresh read of the list.
         */
        override fun onClick(v: View?) {
            sharedLocationClick.onLocationClicked( locationSaveModel)
        }
    }


    private inner class ScreenShotItemClickListener(
        private val holder: ScreenShotViewHolder,
        private val screenShotModel : LocationScreenShotModel

    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // Screenshot rows go to onScreenshotClicked instead of onLocationClicked.
            sharedLocationClick.onScreenshotClicked(screenShotModel)
        }
    }


}
