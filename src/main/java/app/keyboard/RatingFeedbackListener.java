/*
 * Routes a star rating from the dashboard's rate-us dialog either to feedback or to the rating
 * flow. The rateUsDialog is dismissed on both paths.
 */
package app.keyboard;

import android.app.Dialog;
import android.os.Handler;
import android.widget.RatingBar;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityGPSNavDashboard;

public final class RatingFeedbackListener implements RatingBar.OnRatingBarChangeListener {
    public final ActivityGPSNavDashboard dashboard;

    public RatingFeedbackListener(ActivityGPSNavDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean touchbyUser) {
        if (rating < 4) {
            // Ratings below 4 wait 1000 ms on the calling thread's looper before they dismiss the
            // dialog and open feedback. A 3.5 therefore stays visible for a second.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The null check runs when the delayed task fires, not when it is posted.
                    if (dashboard.rateUsDialog != null) {
                        dashboard.rateUsDialog.dismiss();
                    }
                    dashboard.showFeedbackDialog();
                }
            }, 1000L);
        } else {
            // For 4 stars or more, the dialog is closed first and rateThisApp is called
            // immediately, with no delay.
            if (dashboard.rateUsDialog != null) {
                dashboard.rateUsDialog.dismiss();
            }
            dashboard.rateThisApp();
        }
    }
}
