/*
 * Loads one native ad per call to loadNativeAd and draws it into a NativeAdLayout that the caller
 * supplies. loadNativeAd creates a NativeAd in the nativeAd field and starts the request with an
 * anonymous listener. On load, that listener hides the loading view, inflates native_ads_style
 * into the layout and binds the ad's text, media and button. The callback reads nativeAd at the
 * time it runs, not at the time of the request. On error the whole ad layout is hidden.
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
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdLoader {

    public final Activity context;
    public final NativeAdLayout nativeAdLayout;
    public final String placementId;

    public final RelativeLayout adLoadingView;

    /**
     * Set by each successful load to the inflated ad view, and null until then.
     */
    public LinearLayout adView;
    /**
     * Replaced on every loadNativeAd call; the listener compares against whatever this field holds
     * when the callback arrives.
     */
    public NativeAd nativeAd;

    public NativeAdLoader(Activity context, NativeAdLayout nativeAdLayout, String placementId, RelativeLayout ad_loading) {
        this.context = context;
        this.nativeAdLayout = nativeAdLayout;
        this.placementId = placementId;

        this.adLoadingView = ad_loading;

    }

    public final void loadNativeAd() {
        // Test devices are registered again on every call, before the ad is created.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_1");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_2");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_3");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_4");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_5");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_6");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_7");

        // Reassigning the field here means a load callback for an ad from an earlier call no
        // longer matches in onAdLoaded.
        nativeAd = new NativeAd(context, placementId);
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                NativeAd nativeAd = NativeAdLoader.this.nativeAd;
                // Only handle the callback for the ad this loader requested
                if (nativeAd != null) {

                    if(nativeAd == ad)
                    {

                    NativeAdLayout nativeAdLayout = NativeAdLoader.this.nativeAdLayout;

                        adLoadingView.setVisibility(View.GONE);


                    // Clears any earlier view registration of this ad before the fresh view is
                    // registered below.
                    nativeAd.unregisterView();

                    LayoutInflater inflater = LayoutInflater.from(context);

                    // Passing the layout as parent with attachToRoot false gives the inflated root
                    // layout params without attaching it, and addView then attaches it. The cast
                    // needs the layout's root to be a LinearLayout.
                    adView = (LinearLayout) inflater.inflate(R.layout.native_ads_style, nativeAdLayout, false);
                    nativeAdLayout.addView(adView);

                    LinearLayout adChoicesContainer = (LinearLayout)adView.findViewById(R.id.ad_choices_container);
                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
                    adChoicesContainer.removeAllViews();
                    // After removeAllViews, index 0 makes the options view the container's first
                    // and only child.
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
                    // INVISIBLE rather than GONE keeps the button's space in the layout when the
                    // ad has no call to action.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                    List<View> clickableViews = new ArrayList();

                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // Only the title and the button are listed as clickable; the body, social
                    // context and sponsored label are not.
                    nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
                    return;}
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // adLoadingView is left as it was; only the ad layout is hidden.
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

        // The request starts only here, after the listener is attached through the load config.
        nativeAdbase.loadAd(nativeAdbase.buildLoadAdConfig().withAdListener(listener).build());
    }

}
