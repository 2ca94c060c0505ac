/*
 * A pager adapter that builds one card view for each CardItem shown in an ExpandingPager.
 * instantiateItem inflates a card, sizes its head to the card height of the surrounding
 * ECPagerView and sets the head image from the item's resource id. It then passes the head and the
 * content list to the subclass through fillCard before adding the card to the pager. The card view
 * itself serves as the page key, which isViewFromObject and destroyItem rely on.
 */
package app.ui.pager;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.expandingcollection.ECPagerCard;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.expandingcollection.ECPagerCardContentList;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.expandingcollection.ECPagerView;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import app.model.ImageCardItem;

import java.util.List;

public abstract class CardPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public LayoutInflater inflater;
    public List<CardItem> cards;


    public CardPagerAdapter(Context context, List<CardItem> cards) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cards = cards;
    }

    // Number of cards.
    @Override
    public int getCount() {
        return cards.size();
    }

    // A page's view is the card object itself.
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Inflates, fills and adds the card for the given position.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The container must be an ExpandingPager whose parent is an ECPagerView; anything else
        // fails with a ClassCastException.
        ExpandingPager pager = (ExpandingPager) container;

        ECPagerCard card = (ECPagerCard) inflater.inflate(R.layout.ec_pager_card, null);
        ECPagerView parent = (ECPagerView) pager.getParent();

        ECPagerCardContentList ecPagerCardContentList = card.getEcPagerCardContentList();
        CardHeadView headView = ecPagerCardContentList.getHeadView();
        headView.setHeight(parent.getCardHeight());

        // Every item must be an ImageCardItem; a null imageRes leaves the head without an image or
        // the grey background.
        Integer imageRes = ((ImageCardItem) cards.get(position)).imageRes;
        if (imageRes != null) {
            headView.setHeadImageDrawable(imageRes);
            headView.setBackgroundColor(Color.parseColor("#EBEBEB"));
        }

        // Subclasses fill the card content here, after the head has been sized and given its
        // image.
        fillCard(inflater, headView, ecPagerCardContentList, cards.get(position));

        // Width and height come from the ECPagerView, so all cards share its size.
        pager.addView(card, parent.getCardWidth(), parent.getCardHeight());
        return card;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        ECPagerCard card = (ECPagerCard) object;
    }

    public abstract void fillCard(LayoutInflater inflater, ViewGroup parent, ListView contentList, CardItem<Object> item);

    // Removes the page's view from the container.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
