/*
 * Sends a tap on a ScreenShotViewHolder row to onScreenshotClicked of its adapter's
 * sharedLocationClick, passing the LocationScreenShotModel given at construction; the holder's
 * adapter is looked up at click time.
 */
package app.adapter;

import android.view.View;

import app.model.LocationScreenShotModel;

public final class ScreenShotItemClickListener implements View.OnClickListener   {
   public final SavedItemsAdapter.ScreenShotViewHolder holder;
   public final LocationScreenShotModel item;

   public void onClick(View it) {

      this.holder.adapter.sharedLocationClick.onScreenshotClicked(item);
   }

    public ScreenShotItemClickListener(SavedItemsAdapter.ScreenShotViewHolder holder, LocationScreenShotModel item) {
        this.holder = holder;
        this.item = item;
    }

}
