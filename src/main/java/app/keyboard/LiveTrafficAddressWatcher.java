/*
 * Turns each edit of the live traffic search field into a lookup. onTextChanged trims the field's
 * text, saves it in lastSearchQuery and passes it, with the view, maxRows and userName, to
 * searchGeoNames. The before and after callbacks are empty.
 */
package app.keyboard;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityLiveTraffic;

public final class LiveTrafficAddressWatcher implements TextWatcher {
    public final ActivityLiveTraffic traffic;

    public LiveTrafficAddressWatcher(ActivityLiveTraffic activityLiveTraffic) {
        this.traffic = activityLiveTraffic;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int startPos = 0;
        // The text is taken from getSearchTextView(), not from the s argument, so the whole field
        // is used even when only part of it changed.
        CharSequence sequence = traffic.getSearchTextView().getText().toString();
        // An empty field gives endPos = -1, so the loop is skipped and the saved query is "".
        int endPos = sequence.length() - 1;
        boolean leadingEdge = false;
        // Strip leading and trailing characters <= ' ', like String.trim()
        while (startPos <= endPos) {
            boolean check = sequence.charAt(leadingEdge ? endPos : startPos) <= ' ';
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
        // Example: " A1 " trims to "A1". startPos stops at 1, and endPos steps from 3 down to 2.
        traffic.lastSearchQuery = sequence.subSequence(startPos, endPos + 1).toString();
        // The trimmed query is read back from the activity field, so the call gets the same string
        // that was just stored.
        traffic.searchGeoNames(traffic.getSearchTextView(), traffic.lastSearchQuery, traffic.maxRows,
                traffic.userName, 103);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
