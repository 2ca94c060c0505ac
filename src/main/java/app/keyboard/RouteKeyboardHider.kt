/*
 * Hides the soft keyboard after a list item is picked, using the window token of the route
 * screen's destination address field.
 */
package app.keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityDrivingRoute

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id as ViewIds

class RouteKeyboardHider(private val activity: ActivityDrivingRoute) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
       val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
       // The !! throws if the layout lacks this view. HIDE_NOT_ALWAYS leaves a keyboard that was
       // shown with SHOW_FORCED on screen.
       val source = activity.findViewById<AutoCompleteTextView>(ViewIds.atctv_gps_nav_dest_add)!!
        inputMethodManager.hideSoftInputFromWindow(source.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

}
