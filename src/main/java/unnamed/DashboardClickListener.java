/*
 * Handles clicks for the GPS dashboard screen: one class serves three buttons, with the
 * constructor's action code picking the branch and target cast to ActivityGPSNavDashboard. Action
 * 0 dismisses the exit dialog. Action 1 sets FLAG_ACTIVITY_CLEAR_TASK on the activity's intent,
 * calls BaseActivity.companion.setRunning(false) and finishes the activity. Action 2 opens the
 * more_app link and then dismisses the exit dialog. Any other code throws.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityGPSNavDashboard;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.BaseActivity;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import java.util.Objects;

public final class DashboardClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Dialog dialog;
        if (action == 0) {
            dialog = ((ActivityGPSNavDashboard) this.target).getExitDialog();
            // A missing exit dialog throws NullPointerException rather than being skipped.
            if (dialog != null) {
                dialog.dismiss();
            } else {
                throw new NullPointerException();
            }
        } else if (action == 1) {
            Intent intent = ((ActivityGPSNavDashboard) this.target).getIntent();
            Objects.requireNonNull(intent, "intent");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            BaseActivity.companion.setRunning(false);
            ActivityGPSNavDashboard.finishActivity((ActivityGPSNavDashboard) this.target);
        } else if (action == 2) {
            ActivityGPSNavDashboard activity = (ActivityGPSNavDashboard) this.target;
            // The VIEW intent replaces the activity's own intent through setIntent before it is
            // started.
            activity.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.more_app))));
            activity.startActivity(activity.getIntent());
            dialog = activity.getExitDialog();
            if (dialog != null) {
                dialog.dismiss();
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Neither argument is checked here. A code outside 0 to 2, or a target of another type, fails
     * only at click time.
     */
    public DashboardClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
