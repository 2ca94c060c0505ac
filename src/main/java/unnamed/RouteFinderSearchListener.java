package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import com.google.android.gms.maps.model.LatLng;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityRouteFinder;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id;
import app.settings.AdUnitIds;

/**
 * Click handler for ActivityRouteFinder. Both modes call onRetry and dismiss gpsDialog, and mode 0
 * also geocodes both fields and opens directions. Other modes throw NullPointerException.
 */
public final class RouteFinderSearchListener implements View.OnClickListener {
    public final int mode;
    public RouteFinderSearchListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    public final Object activity;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            ActivityRouteFinder.onRetry((ActivityRouteFinder) this.activity, AdUnitIds.Companion.getFbInterstitial3Id(),AdUnitIds.Companion.getAdmobInterstitial3Id());
            Dialog dialog = ((ActivityRouteFinder) this.activity).gpsDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            ((ActivityRouteFinder) this.activity).routeReady = true;
            // onRetry runs after routeReady has been set true just above.
            ActivityRouteFinder.onRetry((ActivityRouteFinder) this.activity, AdUnitIds.Companion.getFbInterstitial3Id(),AdUnitIds.Companion.getAdmobInterstitial3Id());
            View currentFocus = ((ActivityRouteFinder) this.activity).getCurrentFocus();
            // No focused view means there is no keyboard to hide. A service that is not an
            // InputMethodManager is treated as absent.
            if (currentFocus != null) {
                Object systemService = ((ActivityRouteFinder) this.activity).getSystemService("input_method");
                if (!(systemService instanceof InputMethodManager)) {
                    systemService = null;
                }
                InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
            ActivityRouteFinder activity =  (ActivityRouteFinder) this.activity;
            AutoCompleteTextView editText = (AutoCompleteTextView) ((ActivityRouteFinder) this.activity).findCachedView(id.tv_gps_nav_start_addr);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText, "tv_gps_nav_start_addr");
            // Both fields are geocoded even when empty, and the results go to openDirections as
            // returned, without a null check.
            LatLng latLngFromAddress = activity.getLatLngFromAddress(activity, editText.getText().toString());
            ActivityRouteFinder activity1 = ((ActivityRouteFinder) this.activity);
            AutoCompleteTextView editText2 = (AutoCompleteTextView) ((ActivityRouteFinder) this.activity).findCachedView(id.et_gps_nav_dest_add);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText2, "et_gps_nav_dest_add");
            LatLng latLngFromAddress2 = activity1.getLatLngFromAddress(activity1, editText2.getText().toString());
            ((ActivityRouteFinder) this.activity).openDirections(latLngFromAddress, latLngFromAddress2);
            // gpsDialog is dismissed after openDirections. A null dialog is skipped.
            Dialog dialog2 = ((ActivityRouteFinder) this.activity).gpsDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
    }
}
