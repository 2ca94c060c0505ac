/*
 * Loads native ads into a NativeAdLayout that the caller supplies, and also draws native banner
 * ads into the same layout. loadNativeAd replaces the held NativeAd and requests it. After an
 * identity check, its listener hides the loading view, swaps in a freshly inflated
 * native_ads_style view and binds the ad's assets. populateBannerAd binds a NativeBannerAd with
 * the native_banner_ad layout; BannerAdListener calls it after matching the load against the
 * nativeBannerAd field. Both paths write the shared adView field.
 */
package app.ads.nativeview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdManager {

    public final Activity context;
    public final NativeAdLayout nativeAdLayout;
    public final String placementId;

    public final RelativeLayout adLoadingView;

    /**
     * Holds the last view inflated by either loadNativeAd's callback or populateBannerAd; the
     * native callback removes it from the layout before inflating its replacement.
     */
    public LinearLayout adView;
    public NativeAd nativeAd;
    /**
     * BannerAdListener reads this field to decide whether a banner load callback belongs to this
     * manager.
     */
    public NativeBannerAd nativeBannerAd;

    public NativeAdManager(Activity context, NativeAdLayout nativeAdLayout, String placementId, RelativeLayout ad_loading) {
        this.context = context;
        this.nativeAdLayout = nativeAdLayout;
        this.placementId = placementId;

        this.adLoadingView = ad_loading;

    }

    /**
     * Each call destroys the previous NativeAd and creates a new one in the field. A callback from
     * an earlier request then fails the identity check in onAdLoaded and is ignored.
     */
    public final void loadNativeAd() {
        // Test devices are registered again on every call, before any request is made.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_1");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_2");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_3");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_4");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_5");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_6");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_7");

        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(context, placementId);
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                NativeAd nativeAd = NativeAdManager.this.nativeAd;
                // Only handle the callback for the ad this manager requested
                if (nativeAd != null) {

                    if(nativeAd == ad)
                    {

                    NativeAdLayout nativeAdLayout = NativeAdManager.this.nativeAdLayout;

                        adLoadingView.setVisibility(View.GONE);
                        // An earlier error may have hidden the container.
                        nativeAdLayout.setVisibility(View.VISIBLE);

                    // Clears any earlier view registration of this ad before the new view is
                    // registered at the end of this callback.
                    nativeAd.unregisterView();

                    LayoutInflater inflater = LayoutInflater.from(context);

                    // The view of an earlier load is replaced, not kept beside the new one.
                    if (adView != null) {
                        nativeAdLayout.removeView(adView);
                    }
                    // The view is inflated against the layout for its layout params but is not
                    // attached until addView. The cast needs a LinearLayout root in
                    // native_ads_style, and ad_choices_container there must be a LinearLayout.
                    adView = (LinearLayout) inflater.inflate(R.layout.native_ads_style, nativeAdLayout, false);
                    nativeAdLayout.addView(adView);

                    LinearLayout adChoicesContainer = (LinearLayout)adView.findViewById(R.id.ad_choices_container);
                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
                    adChoicesContainer.removeAllViews();
                    // Removing the existing children first leaves the options view as the
                    // container's only child, at index 0.
                    adChoicesContainer.addView(adOptionsView, 0);


                    MediaView nativeAdIcon = (MediaView)adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView)adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia =  (MediaView)adView.findViewById(R.id.native_ad_media);

                    TextView nativeAdSocialContext =  (TextView)adView.findViewById(R.id.native_ad_social_context);

                    TextView nativeAdBody =  (TextView)adView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = (TextView)adView.findViewById(R.id.native_ad_sponsored_label);

                    Button nativeAdCallToAction = (Button)adView.findViewById(R.id.native_ad_call_to_action);

                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    // INVISIBLE rather than GONE, so the button still takes its space when the ad
                    // has no call to action.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                    List<View> clickableViews = new ArrayList();

                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // Registers the whole adView with its media and icon views; only the title and
                    // the button listed above are passed as clickable.
                    nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
                    return;}
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The loading view is not changed here; only the ad layout is hidden, and a later
                // successful load makes it visible again.
                nativeAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        };
        NativeAdBase nativeAdbase = this.nativeAd;

        // The request is sent only here, once the listener is attached through the built load
        // config.
        nativeAdbase.loadAd(nativeAdbase.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Draws an already loaded NativeBannerAd into the given layout; the ad's assets are read right
     * away.
     */
    public final void populateBannerAd(NativeBannerAd ad, NativeAdLayout nativeAdLayout) {

        // Clears the banner's earlier view registration so that registering adView below starts
        // fresh.
        ad.unregisterView();

        adLoadingView.setVisibility(View.GONE);


        LayoutInflater inflater = LayoutInflater.from(context);

        // native_banner_ad must have a LinearLayout root, and in it ad_choices_container is cast
        // to RelativeLayout rather than LinearLayout.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        RelativeLayout adChoicesContainer = (RelativeLayout) adView.findViewById(R.id.ad_choices_container);
         AdOptionsView adChoicesView = new AdOptionsView(context, ad, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView, 0);

        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView)adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView)adView.findViewById(R.id.native_ad_sponsored_label);

        // The icon id here is native_icon_view, not the native_ad_icon id used by the native
        // layout.
        MediaView nativeAdIcon = (MediaView)adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button)adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        nativeAdCallToAction.setVisibility (ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList();

        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Banner registration takes only an icon view and no media view, with the title and the
        // button as the clickable views.
        ad.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }

}
