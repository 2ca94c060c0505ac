package app.billing;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialListener implements com.facebook.ads.InterstitialAdListener {

   public final InterstitialAdManager manager;

   public void onError(Ad ad, AdError adError) {
      if (ad == null) {
         Intrinsics.checkNotNullParameter(ad, "ad");
         throw null;
      }

      if (adError == null) {
         Intrinsics.checkNotNullParameter(adError, "adError");
         throw null;
      }

      Log.e("TAG", "onError");
      this.manager.getController().onAdFinished();
   }

   public void onAdLoaded(Ad ad) {
      if (ad == null) {
         Intrinsics.checkNotNullParameter(ad, "ad");
         throw null;
      }

      Log.e("TAG", "onAdLoaded");
   }

   public void onAdClicked(Ad ad) {
      if (ad == null) {
         Intrinsics.checkNotNullParameter(ad, "ad");
         throw null;
      }

   }

   public void onInterstitialDisplayed(Ad ad) {
      if (ad == null) {
         Intrinsics.checkNotNullParameter(ad, "ad");
         throw null;
      }

   }

   public void onInterstitialDismissed(Ad ad) {
      if (ad == null) {
         Intrinsics.checkNotNullParameter(ad, "ad");
         throw null;
      }

      this.manager.getController().onAdFinished();
   }

   public void onLoggingImpression(Ad ad) {
      if (ad == null) {
         Intrinsics.checkNotNullParameter(ad, "ad");
         throw null;
      }

   }

    public InterstitialListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

}
