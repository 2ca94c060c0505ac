/*
 * Handles the forward-arrow tap in ActivitySatelliteView. It hides that arrow, shows the back
 * arrow, animates main_buttons_panel's vertical offset back to 0, and records in the shared
 * isBackAnimation box that the back state is active. Views come from the activity's
 * findCachedView, so each id must resolve to a view of the cast type.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivitySatelliteView;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id;
import kotlin.jvm.internal.Ref;

/**
 * Moves the buttons panel up to its resting position and swaps the arrow icons.
 */
public final class ArrowForwardClickListener implements View.OnClickListener {
    public final ActivitySatelliteView activity;
    public final Ref.BooleanRef isBackAnimation;
    public final Ref.IntRef panelHeight;

    public ArrowForwardClickListener(ActivitySatelliteView activity, Ref.BooleanRef isBackAnimation, Ref.IntRef panelHeight) {
        this.activity = activity;
        this.isBackAnimation = isBackAnimation;
        this.panelHeight = panelHeight;
    }

    @Override
    public final void onClick(View v) {
        ImageView forwardArrow = (ImageView) this.activity.findCachedView(id.arrow_anim_forward);
        forwardArrow.setVisibility(View.GONE);
        ImageView backArrow = (ImageView) this.activity.findCachedView(id.arrow_anim_back);
        backArrow.setVisibility(View.VISIBLE);
        ((ConstraintLayout) activity.findCachedView(id.main_buttons_panel)).animate().
                translationY(0f).start();
        // Set as soon as the animation starts, not when it ends; the Ref box is the same object
        // its creator holds, so the creator sees true at once.
        this.isBackAnimation.element = true;
    }
}
