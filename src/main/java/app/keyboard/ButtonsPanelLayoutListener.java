package app.keyboard;

import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivitySatelliteView;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id;
import kotlin.jvm.internal.Ref;

/**
 * Lowers most of the buttons panel once its height is known. The height goes into panelHeight,
 * which is shared with the arrow click listener.
 */
public final class ButtonsPanelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActivitySatelliteView activity;
    public final Ref.IntRef panelHeight;

    public ButtonsPanelLayoutListener(ActivitySatelliteView activity, Ref.IntRef panelHeight) {
        this.activity = activity;
        this.panelHeight = panelHeight;
    }

    @Override
    public void onGlobalLayout() {
        ConstraintLayout panel = (ConstraintLayout) this.activity.findCachedView(id.main_buttons_panel);
        // The height is 0 until the panel is measured.
        this.panelHeight.element = panel.getHeight();
        Log.d("transY", "vv" + this.panelHeight.element);
        ViewPropertyAnimator anim = ((ConstraintLayout) this.activity.findCachedView(id.main_buttons_panel)).animate();
        // Zero duration makes the first offset jump at once. animate() returns the same animator
        // for the view each time.
        anim.setDuration(0L);
        // Move most of the panel below its resting position
        ViewPropertyAnimator slideAnim = ((ConstraintLayout) this.activity.findCachedView(id.main_buttons_panel)).animate();
        int height = this.panelHeight.element;
        // Example: a height of 200 gives 100 + 20 = 120 px, which is 60% of the height.
        slideAnim.translationY((height / 2.0f) + (height / 10.0f)).start();
        ViewPropertyAnimator animSet = ((ConstraintLayout) this.activity.findCachedView(id.main_buttons_panel)).animate();
        // Set after start, so the 250 ms applies to later animations such as the arrow click.
        animSet.setDuration(250L);
        // Stop listening once the panel has been measured
        if (this.panelHeight.element != 0) {
            // A 0 height leaves the listener registered for the next layout pass.
            ViewGroup layout = (ConstraintLayout) this.activity.findCachedView(id.main_buttons_panel);

            layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

    }
}
