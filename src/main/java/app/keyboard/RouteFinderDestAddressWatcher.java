/*
 * Turns each edit of the route finder's destination field into a search. onTextChanged trims the
 * field's text, stores it in the activity's lastQuery and passes it, with the field itself,
 * maxRows and userName, to searchGeoNames. lastQuery is also written by the start address watcher,
 * so it holds whichever field was edited last.
 */
package app.keyboard;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityRouteFinder;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id;

public final class RouteFinderDestAddressWatcher implements TextWatcher {
    public final ActivityRouteFinder finder;

    public RouteFinderDestAddressWatcher(ActivityRouteFinder finder) {
        this.finder = finder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        int startPos = 0;
        // The text comes from et_gps_nav_dest_add, not from the s argument, so the query is the
        // full field content.
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) finder.findCachedView(id.et_gps_nav_dest_add);
        String stringValue = autoCompleteTextView.getText().toString();
        // An empty field gives endPos = -1, so the loop is skipped and lastQuery becomes "".
        int endPos = stringValue.length() - 1;
        boolean leadingEdge = false;
        // Strip leading and trailing characters <= ' ', like String.trim()
        while (startPos <= endPos) {
            int value;
            if (leadingEdge) {
                value = endPos;
            } else {
                value = startPos;
            }
            // While leadingEdge is false the character at startPos is tested. After that, the
            // character at endPos is tested.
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
        // Example: "  Oslo  " has length 8. startPos stops at 2 and endPos drops from 7 to 5,
        // which gives "Oslo". Text that is all blanks pushes startPos past endPos and gives "".
        finder.lastQuery = stringValue.subSequence(startPos, endPos + 1).toString();
        // The same field is looked up again, so searchGeoNames receives the destination view whose
        // text produced the query.
        AutoCompleteTextView destView = (AutoCompleteTextView) finder.findCachedView(id.et_gps_nav_dest_add);

        finder.searchGeoNames(destView, finder.lastQuery, finder.maxRows,
                finder.userName, 103);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
