/*
 * Handles the tap that lowers the satellite screen's buttons panel. It shows the forward arrow
 * image, hides the back arrow and animates the panel down by part of its height.
 */
package app.keyboard;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivitySatelliteView;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id;
import kotlin.jvm.internal.Ref;

public final class ArrowAnimationClickListener implements View.OnClickListener {
    public final ActivitySatelliteView activity;
    public final Ref.IntRef panelHeight;

    public ArrowAnimationClickListener(ActivitySatelliteView activity, Ref.IntRef panelHeight) {
        this.activity = activity;
        this.panelHeight = panelHeight;
    }

    @Override
    public final void onClick(View v) {
        ImageView image = (ImageView) this.activity.findCachedView(id.arrow_anim_forward);
        image.setVisibility(View.VISIBLE);
        ImageView image2 = (ImageView) this.activity.findCachedView(id.arrow_anim_back);
        image2.setVisibility(View.GONE);
        // panelHeight is a shared IntRef that is read when the click happens. If the panel has not
        // been measured yet it holds 0, so the translation is 0. For a 500 px panel the offset is
        // 250 + 50 = 300 px, which is 0.6 of the height.
        int height = this.panelHeight.element;
        ((ConstraintLayout) activity.findCachedView(id.main_buttons_panel)).animate().
                translationY((height / 2.0f) + (height / 10.0f)).start();
    }
}
