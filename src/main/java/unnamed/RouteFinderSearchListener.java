/*
 * Handles the two buttons of ActivityRouteFinder's gpsDialog, the dialog that
 * RouteFinderClickListener shows. Both branches call onRetry with the third interstitial ids and
 * then dismiss gpsDialog. Mode 0 also sets routeReady, hides the soft keyboard, geocodes the start
 * and destination fields with getLatLngFromAddress and passes both results to openDirections. Mode
 * 1 only retries and dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import com.google.android.gms.maps.model.LatLng;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityRouteFinder;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id;
import app.settings.AdUnitIds;

import java.util.Objects;

public final class RouteFinderSearchListener implements View.OnClickListener {
    /**
     * Values other than 0 and 1 throw NullPointerException on click.
     */
    public final int mode;
    public RouteFinderSearchListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    public final Object activity;

    @Override
    public final void onClick(View view) {
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            ActivityRouteFinder.onRetry((ActivityRouteFinder) this.activity, AdUnitIds.Companion.getFbInterstitial3Id(),AdUnitIds.Companion.getAdmobInterstitial3Id());
            Dialog dialog = ((ActivityRouteFinder) this.activity).gpsDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            ((ActivityRouteFinder) this.activity).routeReady = true;
            // routeReady is set before onRetry, so any read of it inside onRetry already sees
            // true.
            ActivityRouteFinder.onRetry((ActivityRouteFinder) this.activity, AdUnitIds.Companion.getFbInterstitial3Id(),AdUnitIds.Companion.getAdmobInterstitial3Id());
            View currentFocus = ((ActivityRouteFinder) this.activity).getCurrentFocus();
            if (currentFocus != null) {
                Object systemService = ((ActivityRouteFinder) this.activity).getSystemService(Context.INPUT_METHOD_SERVICE);
                // A service that is missing or not an InputMethodManager becomes null, and the
                // keyboard step is then skipped instead of failing the cast.
                if (!(systemService instanceof InputMethodManager)) {
                    systemService = null;
                }
                InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                if (inputMethodManager != null) {
                    // Flag 0 hides the keyboard with no extra conditions attached.
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
            ActivityRouteFinder activity =  (ActivityRouteFinder) this.activity;
            AutoCompleteTextView editText = (AutoCompleteTextView) activity.findCachedView(id.tv_gps_nav_start_addr);
            Objects.requireNonNull(editText, "tv_gps_nav_start_addr");
            LatLng latLngFromAddress = activity.getLatLngFromAddress(activity, editText.getText().toString());
            AutoCompleteTextView editText2 = (AutoCompleteTextView) activity.findCachedView(id.et_gps_nav_dest_add);
            Objects.requireNonNull(editText2, "et_gps_nav_dest_add");
            LatLng latLngFromAddress2 = activity.getLatLngFromAddress(activity, editText2.getText().toString());
            // Either LatLng may be null when an address cannot be geocoded; both are passed on
            // unchecked.
            activity.openDirections(latLngFromAddress, latLngFromAddress2);
            Dialog dialog = activity.gpsDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
