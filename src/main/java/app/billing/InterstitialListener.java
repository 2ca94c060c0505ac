/*
 * Turns the ad SDK's interstitial events into the owning InterstitialAdManager's controller
 * callback: a load or display error and the user dismissing the ad both call onAdFinished, so the
 * host carries on either way. A successful load is only logged, and the remaining events just
 * null-check their argument.
 */
package app.billing;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import java.util.Objects;

public final class InterstitialListener implements com.facebook.ads.InterstitialAdListener {

   public final InterstitialAdManager manager;

   public void onError(Ad ad, AdError adError) {
      Objects.requireNonNull(ad, "ad");

      Objects.requireNonNull(adError, "adError");

      Log.e("TAG", "onError");
      this.manager.getController().onAdFinished();
   }

   public void onAdLoaded(Ad ad) {
      Objects.requireNonNull(ad, "ad");

      Log.e("TAG", "onAdLoaded");
   }

   public void onAdClicked(Ad ad) {
      Objects.requireNonNull(ad, "ad");

   }

   public void onInterstitialDisplayed(Ad ad) {
      Objects.requireNonNull(ad, "ad");

   }

   public void onInterstitialDismissed(Ad ad) {
      Objects.requireNonNull(ad, "ad");

      this.manager.getController().onAdFinished();
   }

   public void onLoggingImpression(Ad ad) {
      Objects.requireNonNull(ad, "ad");

   }

    public InterstitialListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

}
