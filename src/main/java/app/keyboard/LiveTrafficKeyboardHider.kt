/*
 * Hides the soft keyboard when a list item is picked, using whichever view currently has focus in
 * the activity.
 */
package app.keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityLiveTraffic

class LiveTrafficKeyboardHider(private val activity: ActivityLiveTraffic) : AdapterView.OnItemClickListener {
    override fun onItemClick(arg0: AdapterView<*>, arg1: View, position: Int, id: Long) {
        val view: View? = activity.currentFocus
        // With nothing focused there is no window token to pass, so the click leaves the keyboard
        // as it is.
        if (view != null) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }

    }

}
