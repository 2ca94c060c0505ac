/*
 * Routes load callbacks for a NativeBannerAd to its NativeAdManager: a load of the banner the
 * manager holds is drawn through populateBannerAd into the manager's layout, and an error hides
 * that layout.
 */
package app.ads.nativeview;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

public  final class BannerAdListener implements  NativeAdListener{

    public final NativeAdManager owner;

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {

        NativeBannerAd nativeBannerAd = owner.nativeBannerAd;
        // Only handle the callback for the banner ad the owner requested
        if (nativeBannerAd != null) {

            // This is a reference comparison, so a callback for any other banner instance is
            // dropped.
            if(nativeBannerAd == ad)
            {

                owner.populateBannerAd(nativeBannerAd, owner.nativeAdLayout);
                return;}
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Unlike onAdLoaded, there is no identity check here, so an error from any ad hides the
        // layout.
        owner.nativeAdLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    public BannerAdListener(NativeAdManager owner) {
        this.owner = owner;
    }
}
