/*
 * Shows a full-screen permission intro with three parts: a card pager of three image cards with
 * dot indicators that follow the selected card, a native ad for users who have not purchased the
 * app, and an allow button. Pressing allow stores true in the preferences file named by
 * privacyPref, under that same key. It then sets the shared permission flag in BaseActivity,
 * starts the dashboard and finishes this screen. Views are fetched through getViewById, which
 * caches findViewById results by id.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAdLayout;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.LocationTrack;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.expandingcollection.ECPagerView;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.view.ItemsIndicatorsView;

import app.ads.nativeview.NativeAdManager;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id;
import app.model.ImageCardItem;
import app.model.StringListAdapter;
import app.ui.pager.CardItem;
import app.ui.pager.CardPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ActivityPermission extends BaseActivity {



    /**
     * Used both as the SharedPreferences file name and as the key of the boolean written into it.
     */
    public final String privacyPref = "IsPrivacyAllow";
    /**
     * Passed as the mode to getSharedPreferences. MODE_PRIVATE means only this app can read the
     * file.
     */
    public int privateMode = Context.MODE_PRIVATE;

    /**
     * The layout onCreate inflates; the view ids used below must exist in it.
     */
    public int getLayoutId() {
        return R.layout.activity_gps_nav_permission;
    }


    @Override
    public void onLocationReady(LocationTrack location) {
        // Location updates are not used on this screen.
    }


    /**
     * Created on the first getViewById call. Keys are the boxed int ids and values are the views
     * found for them.
     */
    public HashMap viewCache;


    // Looks up a view once and keeps it cached by id.
    public View getViewById(int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();

        View view = (View) this.viewCache.get(id);
        // A null from findViewById is stored as well, but get then returns null again, so a
        // missing id is searched for on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view lookup below, or findViewById finds nothing.
        setContentView(getLayoutId());





        // The editor is made once here and captured by the allow button's listener, which writes
        // through it later.
        final SharedPreferences pref = getSharedPreferences(privacyPref, privateMode);
        final SharedPreferences.Editor editor = pref.edit();



        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The size of this list sets the indicator count, so each card added here also adds a dot.
        final List cardsList = new ArrayList();
        cardsList.add(new ImageCardItem("internet", R.drawable.perm1));
        cardsList.add(new ImageCardItem("gps", R.drawable.perm2));
        cardsList.add(new ImageCardItem("storage", R.drawable.perm3));

        final CardPagerAdapter pagerAdapter = new CardPagerAdapter(this.getApplicationContext(), cardsList) {
            @Override
            public void fillCard(LayoutInflater inflaterService, ViewGroup head, ListView list, CardItem<Object> data) {
                ImageCardItem item = (ImageCardItem) (Object) data;
                // Every card gets the same white list with a StringListAdapter built with null as
                // its data, whatever the card item holds.
                list.setAdapter(new StringListAdapter(ActivityPermission.this.getApplicationContext(), null));
                list.setBackgroundColor(Color.WHITE);
            }
        };
        ((ECPagerView) getViewById(id.ec_pager_card_view_permission)).setPagerViewAdapter(pagerAdapter);
        // Indicator count and selection both come from cardsList and the pager callback, so they
        // stay in step with the pager.
        final ItemsIndicatorsView indicatorsView = this.findViewById(R.id.indicators_view);
        indicatorsView.setIndicatorCount(cardsList.size());
        ((ECPagerView) getViewById(id.ec_pager_card_view_permission)).setOnCardSelectedListener(new ECPagerView.OnCardSelectedListener() {
            @Override
            public final void onCardSelected(int newPosition, int oldPosition, int totalCount) {
                indicatorsView.selectIndicator(newPosition, totalCount);
            }
        });
        // Refreshes the pager after the adapter and selection listener are both attached.
        pagerAdapter.notifyDataSetChanged();

        // The ad is loaded only for users who have not purchased. The placement id comes from the
        // preference helper, and the loading view is handed to the manager with the ad frame.
        if (getPrefHelper().isAppPurchased() == false) {

            Log.d("addshowing", "yes");

            NativeAdLayout nativeAdLayout = (NativeAdLayout) getViewById(id.permission_native_fb_frame_layout);
            String placementId = getPrefHelper().getOtherNative();
            RelativeLayout loadingView = (RelativeLayout) getViewById(id.permissionad_loading);
            new NativeAdManager(this, nativeAdLayout, placementId, loadingView).loadNativeAd();

        }


        ((Button) getViewById(id.btn_permission_allow)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                // apply updates the in-memory preferences at once and writes them to disk in the
                // background, so the next screen already sees true.
                editor.putBoolean(privacyPref, true);
                editor.apply();



                BaseActivity.companion.updatePermissionFlag(true);
                // The dashboard intent replaces this activity's own intent, and that replaced
                // intent is what gets started.
                ActivityPermission.this.setIntent(new Intent(ActivityPermission.this, ActivityGPSNavDashboard.class));
                ActivityPermission.this.startActivity(ActivityPermission.this.getIntent());

                // Finishing removes this screen from the back stack, so Back from the dashboard
                // does not return here.
                ActivityPermission.this.finish();
            }
        });


    }


}
