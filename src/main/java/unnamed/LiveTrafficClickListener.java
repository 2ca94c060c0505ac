/*
 * Routes clicks on the live traffic screen by action code, with target cast to ActivityLiveTraffic
 * in every branch. Codes 0 and 1 zoom the map in and out. Codes 2 and 3 show the current location
 * or the search dialog. Code 4 opens PremiumActivity, and 5 finishes the activity. For 2 and 3, an
 * interstitial that is present takes over: the step's key is stored as a pending action instead of
 * the step running.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityLiveTraffic;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.PremiumActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

public final class LiveTrafficClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Dialog dialog;
        Activity activity;
        // The branches are nested negative tests. Action 0 reaches the outermost else, 1 the
        // zoom-out else, and 3 the else after the action != 3 test. Codes above 5 throw
        // NullPointerException.
        if (action != 0) {
            ActivityLiveTraffic activity2;
            if (action != 1) {
                if (action == 2) {
                    activity2 = (ActivityLiveTraffic) this.target;
                    // A present interstitial stores the pending key and calls showAd() on the ad,
                    // skipping the local step.
                    if (activity2.interstitialAd != null) {
                        activity2.setPendingAction("live_traffic_current_location");
                        activity2.getInterstitialAd().showAd();
                    } else {
                        activity2.cycleCaptureState();
                        activity2.showCurrentLocation();
                    }
                } else if (action != 3) {
                    if (action == 4) {
                        activity = (ActivityLiveTraffic) this.target;
                        activity.startActivity(new Intent(activity, PremiumActivity.class));
                    } else if (action == 5) {
                        ((ActivityLiveTraffic) this.target).finish();
                    } else {
                        throw new NullPointerException();
                    }
                    return;
                } else {
                    activity2 = (ActivityLiveTraffic) this.target;
                    if (activity2.interstitialAd != null) {
                        // As with code 2, an interstitial that is present keeps the search dialog
                        // from opening on this click.
                        activity2.setPendingAction("live_traffic_search");
                        activity2.getInterstitialAd().showAd();
                    } else {
                        dialog = activity2.searchDialog;
                        // Unlike the map branches, a missing search dialog throws
                        // NullPointerException instead of being skipped.
                        if (dialog != null) {
                            dialog.show();
                        } else {
                            throw new NullPointerException();
                        }
                    }
                }
            } else {
                GoogleMap map = ((ActivityLiveTraffic) this.target).googleMap;
                // A map that is not yet set is skipped silently, so a zoom click before the map is
                // ready does nothing.
                if (map != null) {
                    map.moveCamera(CameraUpdateFactory.zoomOut());
                }
            }
        } else {
            GoogleMap map = ((ActivityLiveTraffic) this.target).googleMap;
            if (map != null) {
                map.moveCamera(CameraUpdateFactory.zoomIn());
            }
        }
    }

    /**
     * Neither argument is checked. A code outside 0 to 5 fails only when the view is clicked.
     */
    public LiveTrafficClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
