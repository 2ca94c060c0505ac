/*
 * Hides the soft keyboard when an item in a dropdown list is picked, using the window token of the
 * activity's destination address field.
 */
package app.keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityDalroNor

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id as ViewIds

class GpsNavKeyboardHider(private val activity: ActivityDalroNor) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
       val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
       // The !! throws if the layout has no view with this id. The field's window is used whatever
       // view has focus.
       val source = activity.findViewById<AutoCompleteTextView>(ViewIds.et_gps_nav_dest_add)!!
        inputMethodManager.hideSoftInputFromWindow(source.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

}
