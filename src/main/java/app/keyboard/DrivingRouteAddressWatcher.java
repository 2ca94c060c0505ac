/*
 * Turns each edit of the destination field in ActivityDrivingRoute into a lookup. onTextChanged
 * trims the field's current text, stores it in the activity's searchQuery and passes it to
 * fetchGeoNames with the activity's row limit and username. The before and after callbacks do
 * nothing.
 */
package app.keyboard;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityDrivingRoute;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id;

public final class DrivingRouteAddressWatcher implements TextWatcher {
    public final ActivityDrivingRoute route;

    public DrivingRouteAddressWatcher(ActivityDrivingRoute route) {
        this.route = route;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int startPos = 0;
        // The text is read back from the view instead of from the s argument, so the query is the
        // field's full current content.
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) route.findCachedView(id.atctv_gps_nav_dest_add);
        String stringValue = autoCompleteTextView.getText().toString();
        // For empty text endPos is -1, the loop never runs and the query is the empty string. Text
        // that is all blanks also ends up empty.
        int endPos = stringValue.length() - 1;
        boolean leadingEdge = false;
        // Strip leading and trailing characters <= ' ', like String.trim()
        while (startPos <= endPos) {
            int value = leadingEdge ? endPos : startPos;
            boolean check = stringValue.charAt(value) <= ' ';
            if (!leadingEdge) {
                if (!check) {
                    leadingEdge = true;
                } else {
                    startPos++;
                }
            } else if (!check) {
                break;
            } else {
                endPos--;
            }
        }
        // Example: for "  Rome ", startPos moves to 2 and stops at 'R'. One trailing space is then
        // dropped, so endPos is 5 and the query is "Rome".
        route.searchQuery = stringValue.subSequence(startPos, endPos + 1).toString();

        route.fetchGeoNames(route.searchQuery, route.defaultMaxRows,
                route.defaultGeoNamesUsername, 103);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
