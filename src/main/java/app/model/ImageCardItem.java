/*
 * A pager card holding a title and an optional drawable resource id; CardPagerAdapter reads
 * imageRes to set the card's head image.
 */
package app.model;

import app.ui.pager.CardItem;

public class ImageCardItem implements CardItem<String> {

    public Integer imageRes;
    public String title;

    public ImageCardItem(String title, Integer imageRes) {
        this.imageRes = imageRes;
        this.title = title;
    }

    public Integer getImageRes() {
        return imageRes;
    }
}
