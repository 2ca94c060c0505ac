/*
 * Shows the stored locations as a full-screen vertical list. onCreate first loads the storage
 * defaults, then reads the list stored under "saveLocation". When that list is present, it is
 * bound through SavedItemsAdapter, which gets this activity as its item action listener. Users who
 * have not purchased see a native ad in the header frame; for purchased users that frame is
 * hidden. The back arrow and remove-ads buttons use ActionClickListener with codes 0 and 1, and
 * item clicks reload ad unit ids and then call reloadData.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.LocationTrack;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.ads.nativeview.NativeAdManager;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id;
import app.adapter.SavedItemsAdapter;
import app.events.OnItemActionListener;
import app.model.LocationSaveModel;
import app.model.LocationScreenShotModel;
import app.model.LocationStorage;
import app.settings.AdUnitIds;

public final class ActivitySavedLocations extends BaseActivity implements OnItemActionListener {


    public int getLayoutId() {
        return R.layout.activity_saved_locations;
    }


    /**
     * Set only when the stored list is non-null, so otherwise it stays null.
     */
    public SavedItemsAdapter adapter;
    public HashMap viewCache;
    /**
     * Replaced in onCreate by the loaded list, which may be null. The adapter is given this same
     * reference.
     */
    public ArrayList<Object> savedLocations = new ArrayList<>();
    /**
     * Both lists are cleared each time a non-null list is bound.
     */
    public final ArrayList<Object> recentItems = new ArrayList<>();
    public final ArrayList<Object> trackedItems = new ArrayList<>();


    /**
     * Reached through SavedItemsAdapter, which receives this activity as its listener.
     */
    @Override
    public void onLocationClicked(LocationSaveModel saveModel) {
        AdUnitIds.Companion.loadAdUnitIds();
        AdUnitIds.Companion.loadAdUnitIds();

        reloadData();

    }

    @Override
    public void onLocationReady(LocationTrack location) {
        // Location updates are not used on this screen.
    }

    /**
     * Handles screenshot items the same way onLocationClicked handles saved locations.
     */
    @Override
    public void onScreenshotClicked(LocationScreenShotModel saveModel) {
        AdUnitIds.Companion.loadAdUnitIds();
        AdUnitIds.Companion.loadAdUnitIds();

        reloadData();


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The same frame id is used in both branches. View.GONE hides the frame and also frees its
        // layout space.
        if (getPrefHelper().isAppPurchased() == false) {
            NativeAdLayout nativeViewAdLayout = (NativeAdLayout) getViewById(id.dashboard_native_fb_frame_layout2b);
            String placementId = getPrefHelper().getOtherNative();
            RelativeLayout loadingView = (RelativeLayout) getViewById(id.ad_loading);
            NativeAdManager nativeAdManager = new NativeAdManager(this, nativeViewAdLayout, placementId, loadingView);
            nativeAdManager.loadNativeAd();
        } else {


            final NativeAdLayout nativeViewAdLayout = (NativeAdLayout) getViewById(id.dashboard_native_fb_frame_layout2b);
            nativeViewAdLayout.setVisibility(View.GONE);
        }


        // The defaults are loaded with this activity as context before the list is read.
        LocationStorage.Accessor accessor = LocationStorage.Companion;
        accessor.loadDefaults(this);
        // loadLocationList may return null. In that case the list, its adapter and the list ads are
        // skipped, but the header buttons and heading are still set up.
        savedLocations = accessor.loadLocationList("saveLocation");
        if (savedLocations != null) {

            RecyclerView recyclerView = (RecyclerView) this.getViewById(id.rv_saved_locations);
            // false keeps the order top to bottom.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            this.adapter = new SavedItemsAdapter(this.savedLocations, this, this);
            recyclerView.setAdapter(this.adapter);

            recentItems.clear();
            trackedItems.clear();


            // Ad setup runs only for users who have not purchased, and the log records how many
            // locations were loaded.
            if (getPrefHelper().isAppPurchased() == false) {
                String nativeAdUnitId = AdUnitIds.Companion.getFbNative5Id();

                Log.i("RecyclerNative", "native" + savedLocations.size());

                // Registers the given string as a test device with the Audience Network SDK.
                AdSettings.addTestDevice("TEST_DEVICE_HASH");

                // Each pass creates a NativeAd for the same unit id, with this activity as
                // context.
                for (int i = 0; i < 5; i++) {
                    NativeAd nativeAd = new NativeAd(this, nativeAdUnitId.toString());
                }
            }


        }


        ((ImageView) this.getViewById(id.back_arrow)).setOnClickListener(new ActionClickListener(0, this));
        ((ImageView) this.getViewById(id.btn_remove_ads)).setOnClickListener(new ActionClickListener(1, this));

        // The heading text is set here in code after the layout is inflated, replacing whatever
        // the layout defines.
        TextView locationHeading = (TextView) this.getViewById(id.tv_heading);
        locationHeading.setText("Shared Locations");

    }

    /**
     * Called from both item click callbacks.
     */
    public final void reloadData() {


    }

    // Looks up a view once and keeps it cached by id.
    public View getViewById(int id) {
        // Same caching as in ActivityPermission: a view is looked up once and then served from the
        // map by id.
        if (this.viewCache == null)
            this.viewCache = new HashMap();

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
