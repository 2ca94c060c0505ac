/*
 * Turns each edit of the route finder's start address field into a search. onTextChanged trims the
 * field's text, stores it in the activity's lastQuery and passes it, with the field, maxRows and
 * userName, to searchGeoNames. The destination watcher writes the same lastQuery, so the last
 * edited field wins.
 */
package app.keyboard;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityRouteFinder;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id;

public final class RouteFinderStartAddressWatcher implements TextWatcher {
    public final ActivityRouteFinder finder;

    public RouteFinderStartAddressWatcher(ActivityRouteFinder finder) {
        this.finder = finder;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start,
                              int before, int count) {
        int startPos = 0;
        // The watcher reads tv_gps_nav_start_addr directly and ignores charSequence, so the whole
        // field is used.
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView)
                finder.findCachedView(id.tv_gps_nav_start_addr);
        String stringValue = autoCompleteTextView.getText().toString();
        // An empty field gives endPos = -1, the loop never runs and lastQuery becomes "".
        int endPos = stringValue.length() - 1;
        boolean leadingEdge = false;
        // Strip leading and trailing characters <= ' ', like String.trim()
        while (startPos <= endPos) {
            // The front of the text is tested until the first non-blank character is found. After
            // that, the back is tested.
            boolean check = stringValue.charAt(!leadingEdge ? startPos : endPos) <= ' ';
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
        // Example: " Lyon\n" has length 6. startPos stops at 1 and endPos drops from 5 to 4, which
        // gives "Lyon". A newline counts as blank because it is below ' '.
        finder.lastQuery = stringValue.subSequence(startPos, endPos + 1).toString();
        // Passing the start view lets searchGeoNames tell this search apart from the destination
        // search, which uses the same lastQuery field.
        AutoCompleteTextView startView = (AutoCompleteTextView) finder.findCachedView(id.tv_gps_nav_start_addr);
        finder.searchGeoNames(startView, finder.lastQuery, finder.maxRows,
                finder.userName, 103);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
