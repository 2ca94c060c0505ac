/*
 * Forwards a tap on an AddressViewHolder row to onLocationClicked of its adapter's
 * sharedLocationClick, passing the item fixed at construction; the adapter is read from the holder
 * on each click.
 */
package app.adapter;

import android.view.View;

import app.model.LocationSaveModel;

public final class AddressItemClickListener implements View.OnClickListener {
   public final SavedItemsAdapter.AddressViewHolder holder;
   public final LocationSaveModel item;

   public void onClick(View it) {
      holder.adapter.sharedLocationClick.onLocationClicked(item);

   }

    public AddressItemClickListener(SavedItemsAdapter.AddressViewHolder holder, LocationSaveModel item) {
        this.holder = holder;
        this.item = item;
    }
}
