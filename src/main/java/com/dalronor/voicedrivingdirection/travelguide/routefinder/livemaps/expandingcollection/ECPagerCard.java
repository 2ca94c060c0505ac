/*
 * Once inflation finishes, finds the ECPagerCardContentList inside this card and keeps it in
 * ecPagerCardContentList, so callers get it without searching. A card built in code rather than
 * inflated never runs onFinishInflate, so the field stays null, as it does when the layout has no
 * such list.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.expandingcollection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

// Root of R.layout.ec_pager_card; it holds the card's content list.
public class ECPagerCard extends FrameLayout {

    public ECPagerCardContentList ecPagerCardContentList;

    public ECPagerCard(Context context) {
        this(context, null);
    }

    public ECPagerCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ecPagerCardContentList = findContentList(this);
    }

    /**
     * Searches depth-first in child order, going into each ViewGroup before its next sibling, and
     * returns the first match or null. With children [ImageView, FrameLayout holding the list],
     * the list is found inside the FrameLayout.
     */
    public static ECPagerCardContentList findContentList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ECPagerCardContentList) {
                return (ECPagerCardContentList) child;
            }
            if (child instanceof ViewGroup) {
                ECPagerCardContentList found = findContentList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public ECPagerCardContentList getEcPagerCardContentList() {
        return ecPagerCardContentList;
    }
}
