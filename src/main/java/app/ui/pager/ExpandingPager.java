/*
 * A ViewPager whose swiping can be switched off. It also keeps its own position value, which only
 * setCurrentPosition changes and which is separate from the pager's current item.
 */
package app.ui.pager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ExpandingPager extends androidx.viewpager.widget.ViewPager {

    public boolean pagingDisabled;
    public int currentPosition;

    public ExpandingPager(Context context) {
        super(context);
        // Keeps three pages alive on each side of the current one.
        setOffscreenPageLimit(3);
    }

    /**
     * Requires the adapter to be a CardPagerAdapter.
     */
    public CardItem getCardAt(int position) {
        return ((CardPagerAdapter) getAdapter()).cards.get(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void setCardSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Changes the existing layout params in place, which requires the parent to have given the
        // pager FrameLayout params.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams)params;
        flp.height = height;
        flp.width = width;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While pagingDisabled is set, touches are neither intercepted nor handled, so swipes do
        // not change pages.
        return !pagingDisabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !pagingDisabled && super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(androidx.viewpager.widget.PagerAdapter adapter) {
        super.setAdapter(adapter);
    }
}
