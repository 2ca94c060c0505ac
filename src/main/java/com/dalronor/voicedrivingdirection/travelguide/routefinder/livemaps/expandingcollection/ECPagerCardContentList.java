/*
 * Creates a CardHeadView in the constructor and adds it as the list's only header, not selectable,
 * so it exists before any adapter is set and takes list position 0, ahead of the adapter's items.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.expandingcollection;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import app.ui.pager.CardHeadView;

// A card's content: a list whose header is the card's head view.
public class ECPagerCardContentList extends ListView {

    public CardHeadView headView;

    public ECPagerCardContentList(Context context) {
        this(context, null);
    }

    public ECPagerCardContentList(Context context, AttributeSet attrs) {
        super(context, attrs);
        headView = new CardHeadView(context);
        addHeaderView(headView, null, false);
    }

    public CardHeadView getHeadView() {
        return headView;
    }
}
