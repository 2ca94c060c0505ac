/*
 * Fills a FrameLayout with one ImageView that scales its drawable to fit inside the bounds,
 * keeping its aspect ratio; the owner sets this view's height and swaps the image by resource id.
 */
package app.ui.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

// The head of a card: the list's header, showing the card's image.
public class CardHeadView extends FrameLayout {

    public ImageView headImage;

    public CardHeadView(Context context) {
        this(context, null);
    }

    public CardHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headImage = new ImageView(context);
        headImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(headImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * AbsListView.LayoutParams is the params type a ListView uses for its rows and headers, which
     * is where this view is placed.
     */
    public void setHeight(int height) {
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void setHeadImageDrawable(int resId) {
        headImage.setImageResource(resId);
    }
}
