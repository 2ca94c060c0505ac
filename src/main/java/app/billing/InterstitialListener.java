package app.billing;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import java.util.Objects;

public final class InterstitialListener implements com.facebook.ads.InterstitialAdListener {

   public final InterstitialAdManager manager;

   public void onError(Ad ad, AdError adError) {
      if (ad == null) {
         Objects.requireNonNull(ad, "ad");
         throw new NullPointerException();
      }

      if (adError == null) {
         Objects.requireNonNull(adError, "adError");
         throw new NullPointerException();
      }

      Log.e("TAG", "onError");
      this.manager.getController().onAdFinished();
   }

   public void onAdLoaded(Ad ad) {
      if (ad == null) {
         Objects.requireNonNull(ad, "ad");
         throw new NullPointerException();
      }

      Log.e("TAG", "onAdLoaded");
   }

   public void onAdClicked(Ad ad) {
      if (ad == null) {
         Objects.requireNonNull(ad, "ad");
         throw new NullPointerException();
      }

   }

   public void onInterstitialDisplayed(Ad ad) {
      if (ad == null) {
         Objects.requireNonNull(ad, "ad");
         throw new NullPointerException();
      }

   }

   public void onInterstitialDismissed(Ad ad) {
      if (ad == null) {
         Objects.requireNonNull(ad, "ad");
         throw new NullPointerException();
      }

      this.manager.getController().onAdFinished();
   }

   public void onLoggingImpression(Ad ad) {
      if (ad == null) {
         Objects.requireNonNull(ad, "ad");
         throw new NullPointerException();
      }

   }

    public InterstitialListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

}
