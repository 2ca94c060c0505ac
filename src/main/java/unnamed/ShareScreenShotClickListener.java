/*
 * Handles two buttons on the screenshot-sharing screen: action 0 opens PremiumActivity from the
 * ActivityShareMapScreenShot target and action 1 finishes it. Any other code throws
 * NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityShareMapScreenShot;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.PremiumActivity;

public final class ShareScreenShotClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            ActivityShareMapScreenShot activity = (ActivityShareMapScreenShot) this.target;
            activity.startActivity(new Intent(activity, PremiumActivity.class));
        } else if (action == 1) {
            ((ActivityShareMapScreenShot) this.target).finish();
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Nothing checks the target's type. A target that is not an ActivityShareMapScreenShot fails
     * with ClassCastException when clicked.
     */
    public ShareScreenShotClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
