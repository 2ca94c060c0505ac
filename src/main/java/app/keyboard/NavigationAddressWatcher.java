/*
 * Turns each edit of the destination field in ActivityDalroNor into a lookup. onTextChanged trims
 * the field's current text, stores it in the activity's searchTerm and passes it to fetchGeoNames
 * together with maxRows and geoNamesUsername. The other two TextWatcher callbacks do nothing.
 */
package app.keyboard;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityDalroNor;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id;

public final class NavigationAddressWatcher implements TextWatcher {
    public final ActivityDalroNor navigation;

    public NavigationAddressWatcher(ActivityDalroNor navigation) {
        this.navigation = navigation;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        int startPos = 0;
        // The watcher ignores the s argument and rereads the field named et_gps_nav_dest_add, so
        // the query reflects the whole field after the edit.
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) navigation.findCachedView(id.et_gps_nav_dest_add);
        String stringValue = autoCompleteTextView.getText().toString();
        // When the text is empty, endPos starts at -1 and the loop body never runs. The result is
        // the empty string, which is still passed on.
        int endPos = stringValue.length() - 1;
        boolean leadingEdge = false;
        // Strip leading and trailing characters <= ' ', like String.trim()
        while (startPos <= endPos) {
            // While leadingEdge is false the scan looks at the front of the text. After the first
            // non-blank character it switches to the back.
            int value;
            if (leadingEdge) {
                value = endPos;
            } else {
                value = startPos;
            }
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
        // Example: "\tParis  " has length 8. startPos goes to 1, endPos drops from 7 to 5, and the
        // term is "Paris". Text that is all blanks leaves startPos past endPos and gives "".
        navigation.searchTerm = stringValue.subSequence(startPos, endPos + 1).toString();

        navigation.fetchGeoNames(navigation.searchTerm, navigation.maxRows,
                navigation.geoNamesUsername, 103);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
