/*
 * Routes a star rating given in the dashboard's exit dialog either to the feedback dialog or to
 * the rating flow. The exit dialog is dismissed on both paths.
 */
package app.keyboard;

import android.os.Handler;
import android.widget.RatingBar;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityGPSNavDashboard;

public final class ExitDialogRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final ActivityGPSNavDashboard dashboard;

    public ExitDialogRatingListener(ActivityGPSNavDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean touchbyUser) {
        // Low ratings lead to the feedback dialog after a short delay
        if (rating < 4) {
            // The Runnable is posted on the calling thread's looper. After 1000 ms it dismisses
            // the exit dialog and then opens feedback, so a rating of 3.5 leaves the chosen stars
            // visible for a second.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    dashboard.getExitDialog().dismiss();
                    dashboard.showFeedbackDialog();
                }
            }, 1000L);
        } else {
            // Ratings of 4 or more call the static onRateThisAppClicked first and only then close
            // the exit dialog.
            ActivityGPSNavDashboard.onRateThisAppClicked(dashboard);
            dashboard.getExitDialog().dismiss();
        }
    }
}
