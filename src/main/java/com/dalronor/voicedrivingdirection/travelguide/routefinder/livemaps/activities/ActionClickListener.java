/*
 * Handles clicks for the saved-locations screen's header buttons. The action code given to the
 * constructor chooses the behaviour: 0 finishes the target screen, and 1 starts the premium screen
 * from it.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Both actions cast this to ActivitySavedLocations, so for codes 0 and 1 it must be that
     * activity.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // 0 closes the screen, 1 opens the premium screen
        switch (action) {
            case 0:
                ((ActivitySavedLocations) target).finish();
                break;
            case 1:
                // The activity is used both as the Intent's context and as the caller of
                // startActivity.
                Activity activity = (ActivitySavedLocations) target;
                activity.startActivity(new Intent(activity, PremiumActivity.class));
                break;
            default:
                throw new NullPointerException();
        }
    }

    public ActionClickListener(int action, Object target) {
        super();
        this.action = action;
        this.target = target;
    }
}
