package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityGPSNavDashboard;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.BaseActivity;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * target must be an ActivityGPSNavDashboard; codes 0 to 2 are handled, any other throws a
 * NullPointerException.
 */
public final class DashboardClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Dialog dialog;
        if (i == 0) {
            dialog = ((ActivityGPSNavDashboard) this.target).getExitDialog();
            // A missing exit dialog throws instead of being ignored.
            if (dialog != null) {
                dialog.dismiss();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else if (i == 1) {
            Intent intent = ((ActivityGPSNavDashboard) this.target).getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            // setFlags replaces every flag already on the launch intent with this single value.
            intent.setFlags(32768);
            // The running flag is cleared before the activity is finished.
            BaseActivity.companion.setRunning(false);
            ActivityGPSNavDashboard.finishActivity((ActivityGPSNavDashboard) this.target);
        } else if (i == 2) {
            Activity activity = (ActivityGPSNavDashboard) this.target;
            // setIntent replaces the activity's own intent, so later getIntent calls, including
            // action 1, see this VIEW intent.
            activity.setIntent(new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.more_app))));
            Activity activity2 = (ActivityGPSNavDashboard) this.target;
            activity2.startActivity(activity2.getIntent());
            dialog = ((ActivityGPSNavDashboard) this.target).getExitDialog();
            if (dialog != null) {
                dialog.dismiss();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            throw null;
        }
    }

    public DashboardClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }
}
