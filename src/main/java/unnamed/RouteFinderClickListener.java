/*
 * Handles three buttons of ActivityRouteFinder, chosen by mode: 0 starts the route search, 1
 * finishes the activity and 2 opens PremiumActivity. For mode 0 both the start and destination
 * fields must hold text. When they do, either an interstitial is shown with a pending action or
 * gpsDialog is shown directly; when they don't, a short toast asks for locations. Any other mode
 * throws NullPointerException.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityRouteFinder;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.PremiumActivity;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id;

import java.util.Objects;

public final class RouteFinderClickListener implements View.OnClickListener {
    public final int mode;

    public RouteFinderClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Cast to ActivityRouteFinder on each click, so it must be that activity.
     */
    public final Object activity;

    @Override
    public final void onClick(View view) {
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    throw new NullPointerException();
                }
                ActivityRouteFinder activity =( ActivityRouteFinder) this.activity;
                activity.startActivity(new Intent(activity, PremiumActivity.class));
            } else {
                ((ActivityRouteFinder) this.activity).finish();
            }
        } else {
            AutoCompleteTextView editText = (AutoCompleteTextView) ((ActivityRouteFinder) this.activity).findCachedView(id.tv_gps_nav_start_addr);
            Objects.requireNonNull(editText, "tv_gps_nav_start_addr");

            boolean hasBothLocations = false;
            // The destination view is looked up only when the start text is non-empty. Length is
            // checked without trimming, so a field holding " " counts as filled.
            if (editText.getText().toString().length() > 0) {
                AutoCompleteTextView editText2 = (AutoCompleteTextView) ((ActivityRouteFinder) this.activity).findCachedView(id.et_gps_nav_dest_add);
                Objects.requireNonNull(editText2, "et_gps_nav_dest_add");
                if (editText2.getText().toString().length() > 0) {
                    hasBothLocations = true;
                }
            }
            if (hasBothLocations) {
                ActivityRouteFinder activity = (ActivityRouteFinder) this.activity;
                // With an interstitial present, the route step is parked under the
                // "btn_route_find" key, which is set before showAd().
                if (activity.facebookInterstitial != null) {
                    activity.setPendingAction("btn_route_find");
                     activity.getInterstitial().showAd();
                }else{
                    // With no interstitial and no gpsDialog, the click has no visible effect.
                    if (activity.gpsDialog != null) {

                        Dialog gpsDialog = activity.gpsDialog;
                        if (gpsDialog != null) {
                            gpsDialog.show();
                        }
                    }
                }
            } else {
                // Shown when either field is empty.
                Toast.makeText((ActivityRouteFinder) this.activity, "select locations to find route", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
