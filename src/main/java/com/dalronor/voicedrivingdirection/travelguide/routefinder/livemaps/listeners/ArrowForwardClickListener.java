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
    public final ActivitySatelliteView view;
    public final Ref.BooleanRef isBackAnimation;
    public final Ref.IntRef state;

    public ArrowForwardClickListener(ActivitySatelliteView view, Ref.BooleanRef isBackAnimation, Ref.IntRef state) {
        this.view = view;
        this.isBackAnimation = isBackAnimation;
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        ImageView image = (ImageView) this.view.findCachedView(id.arrow_anim_forward);
        image.setVisibility(View.GONE);
        ImageView image2 = (ImageView) this.view.findCachedView(id.arrow_anim_back);
        image2.setVisibility(View.VISIBLE);
        ((ConstraintLayout) view.findCachedView(id.main_buttons_panel)).animate().
                translationY(0f).start();
        this.isBackAnimation.element = true;
    }
}
