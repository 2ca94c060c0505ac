/*
 * Sizes the cards during its own measure pass and passes page changes on to one
 * OnCardSelectedListener. onMeasure works out cardWidth and cardHeight and hands both to the pager
 * before measuring children. onPageSelected reads the old position from the pager before storing
 * the new one, so the listener gets both positions plus the page count. The adapter, the current
 * page and the listener are all set through this view.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.expandingcollection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.ui.pager.CardPagerAdapter;
import app.ui.pager.ExpandingPager;
import app.ui.pager.ScaleFadeTransformer;

/**
 * Hosts an ExpandingPager centred in this view. A card is as tall as this view and a share of its
 * width, so the neighbouring cards show at the sides.
 */
public class ECPagerView extends FrameLayout {

    public interface OnCardSelectedListener {
        void onCardSelected(int newPosition, int oldPosition, int totalElements);
    }

    /**
     * For example, a 1080 px wide view gives 756 px cards, leaving 324 px for the neighbours.
     */
    public static final float CARD_WIDTH_SHARE = 0.7f;
    // Used when the layout leaves the height open (wrap_content, or inside a ScrollView).
    public static final int DEFAULT_CARD_HEIGHT_DP = 200;

    public ExpandingPager pager;
    public OnCardSelectedListener onCardSelectedListener;
    public int cardWidth;
    public int cardHeight;

    public ECPagerView(Context context) {
        this(context, null);
    }

    public ECPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clipping is turned off here and on the pager, so cards drawn beyond their parent's
        // bounds stay visible.
        setClipChildren(false);
        // Starting value until the first measure; the pager's layout height below is taken from
        // it.
        cardHeight = (int) (DEFAULT_CARD_HEIGHT_DP * getResources().getDisplayMetrics().density);

        pager = new ExpandingPager(context);
        pager.setClipChildren(false);
        pager.setPageTransformer(false, new ScaleFadeTransformer());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Must be read before setCurrentPosition overwrites it, or the old and new
                // positions would be equal.
                int oldPosition = pager.getCurrentPosition();
                pager.setCurrentPosition(position);
                if (onCardSelectedListener != null) {
                    onCardSelectedListener.onCardSelected(position, oldPosition, pager.getAdapter().getCount());
                }
            }
        });
        // The pager's layout params keep this first height; later measures change cardHeight and
        // call setCardSize, but not these params.
        addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight, Gravity.CENTER));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        cardWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * CARD_WIDTH_SHARE);
        int defaultHeight = (int) (DEFAULT_CARD_HEIGHT_DP * getResources().getDisplayMetrics().density);
        // At density 3 the default is 600 px: EXACTLY 500 gives 500, AT_MOST 400 gives 400,
        // AT_MOST 800 gives 600, and UNSPECIFIED gives 600.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            cardHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            cardHeight = Math.min(defaultHeight, MeasureSpec.getSize(heightMeasureSpec));
        } else {
            cardHeight = defaultHeight;
        }
        pager.setCardSize(cardWidth, cardHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPagerViewAdapter(CardPagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    public void setCurrentPage(int position) {
        pager.setCurrentItem(position);
    }

    /**
     * Set the adapter first: without one, the initial call is skipped and the listener hears only
     * later page changes.
     */
    public void setOnCardSelectedListener(OnCardSelectedListener listener) {
        onCardSelectedListener = listener;
        // The page the pager opens on counts as selected, so its dot shows from the start.
        if (listener != null && pager.getAdapter() != null) {
            listener.onCardSelected(pager.getCurrentItem(), pager.getCurrentItem(), pager.getAdapter().getCount());
        }
    }

    public ExpandingPager getPager() {
        return pager;
    }

    public int getCardWidth() {
        return cardWidth;
    }

    public int getCardHeight() {
        return cardHeight;
    }
}
