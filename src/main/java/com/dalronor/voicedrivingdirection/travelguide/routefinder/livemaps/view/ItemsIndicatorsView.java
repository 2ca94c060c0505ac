/*
 * Draws a centred horizontal row of round dots and marks one of them as selected.
 * setIndicatorCount throws away every dot and builds the row again. selectIndicator rebuilds the
 * row only when the child count differs from total, then sets the selected flag on each child. A
 * StateListDrawable on each dot turns that flag into the selected or unselected colour, so nothing
 * else needs repainting.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per card. The selected card's dot is the selected child view and is drawn in
 * the selected colour.
 */
public class ItemsIndicatorsView extends LinearLayout {

    public static final int SELECTED_COLOR = Color.parseColor("#3F51B5");
    public static final int UNSELECTED_COLOR = Color.parseColor("#BDBDBD");
    public static final int DOT_SIZE_DP = 8;
    public static final int DOT_MARGIN_DP = 4;

    public ItemsIndicatorsView(Context context) {
        this(context, null);
    }

    public ItemsIndicatorsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setIndicatorCount(int count) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // Sizes go from dp to pixels by truncation. For example, at density 2.75 the 8 dp dot
        // gives 22 px and the 4 dp margin gives 11 px on every side.
        int size = (int) (DOT_SIZE_DP * density);
        int margin = (int) (DOT_MARGIN_DP * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            // dotDrawable returns a new drawable on each call, so every dot holds its own state.
            dot.setBackground(dotDrawable());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(dot, params);
        }
    }

    public void selectIndicator(int selected, int total) {
        // Existing dots are kept when the count already matches. An index outside 0..total-1
        // leaves every dot unselected.
        if (getChildCount() != total) {
            setIndicatorCount(total);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selected);
        }
    }

    public static StateListDrawable dotDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, dot(SELECTED_COLOR));
        // The empty state set matches any state, so it has to come after the selected entry.
        // StateListDrawable takes the first entry that matches.
        drawable.addState(new int[]{}, dot(UNSELECTED_COLOR));
        return drawable;
    }

    public static GradientDrawable dot(int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        return dot;
    }
}
