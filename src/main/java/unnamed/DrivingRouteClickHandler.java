package unnamed;

import android.content.Intent;
import android.view.View;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityDrivingRoute;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.PremiumActivity;

/**
 * Click handler for ActivityDrivingRoute. Modes 0, 1 and 2 park "btn_find", "btn_navigation" or
 * "btn_current_location" as the pending action and show the interstitial; with ads removed they run
 * onAdFinished directly. Mode 3 opens PremiumActivity and mode 4 finishes the activity. Other modes
 * throw NullPointerException.
 */
public final class DrivingRouteClickHandler implements View.OnClickListener {
    public final int mode;
    public DrivingRouteClickHandler(int mode, ActivityDrivingRoute activity) {
        this.mode = mode;
        this.activity = activity;
    }
    public final ActivityDrivingRoute activity;

    @Override
    public final void onClick(View view) {
        if (mode == 0 || mode == 1 || mode == 2) {
            if (mode == 0) {
                activity.setPendingAction("btn_find");
            } else if (mode == 1) {
                activity.setPendingAction("btn_navigation");
            } else {
                activity.setPendingAction("btn_current_location");
            }
            if (activity.getPrefHelper().isAppPurchased()) {
                activity.onAdFinished();
            } else {
                activity.getFacebookInterstitial().showAd();
            }
        } else if (mode == 3) {
            activity.startActivity(new Intent(activity, PremiumActivity.class));
        } else if (mode == 4) {
            activity.finish();
        } else {
            throw new NullPointerException();
        }
    }
}
