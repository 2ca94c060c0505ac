/*
 * Shows a full-screen interstitial ad at a point the host chooses, and tells the host through
 * InterstitialController when it may carry on. The constructor registers test devices, creates the
 * ad for placementId and starts loading it with an InterstitialListener, which calls back into
 * this manager on error or dismissal. showAd then shows a loading dialog, waits one second, and
 * either displays the ad if it has loaded and is still valid or calls onAdFinished at once.
 * Construction must come before showAd, since loading begins only in the constructor.
 */
package app.billing;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivitySplash;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdManager {
   public com.facebook.ads.InterstitialAd interstitialAd;
   public Context context;
   public String placementId;
   public Dialog loadingDialog;
   /**
    * Receives every onAdFinished: from showAd when no ad is shown, and from InterstitialListener
    * on a load error or dismissal.
    */
   public InterstitialAdManager.InterstitialController controller;
   public com.facebook.ads.InterstitialAdListener adListener;


   public InterstitialAdManager(Context context, String id, InterstitialAdManager.InterstitialController interstitialController) {
      super();
      Objects.requireNonNull(context, "context");

      Objects.requireNonNull(interstitialController, "interstitialController");

      // The listener is made first so the load request below can carry it; it holds this manager
      // so it can reach the controller.
      adListener = new InterstitialListener(this);
      this.placementId = id;
      this.context = context;
      this.controller = interstitialController;

         AdSettings.addTestDevice("3fb06b38-fab5-4358-9659-64ee5c49b99a");
         AdSettings.addTestDevice("dc3152b6-1d7a-45cd-bfb8-0a55767a6873");
         AdSettings.addTestDevice("4070617d-8e3c-4670-84de-e35832836596");
         AdSettings.addTestDevice("1d8e4acc-a15d-4ba0-ab8a-e84bca250ee0");
         AdSettings.addTestDevice("3fb06b38-fab5-4358-9659-64ee5c49b99a");
         AdSettings.addTestDevice("3fb06b38-fab5-4358-9659-64ee5c49b99a");
         AdSettings.addTestDevice("b38d9cf8-0648-499f-8916-a69912560f06");
        AdSettings.addTestDevice("92c72fc7-09eb-4a5a-aac7-d6b7c304fe56");
        AdSettings.addTestDevice("12de4991-d73b-4aba-8c4a-1378a86fd55f");
         AdSettings.addTestDevice("4070617d-8e3c-4670-84de-e35832836596");

      this.interstitialAd = new com.facebook.ads.InterstitialAd(this.context, this.placementId);
      com.facebook.ads.InterstitialAd ad = this.interstitialAd;
      if (ad == null) {
         throw new NullPointerException();
      }

      // Loading starts here, so by the time showAd checks, 1000 ms after it is called, the ad may
      // be ready; a load error goes to the listener instead.
      ad.loadAd(ad.buildLoadAdConfig().withAdListener(adListener).build());
      this.loadingDialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
      Log.d("idisInit", ":id is2" + id);


   }

   /**
    * Throws instead of returning null when controller is unset; the constructor rejects a null
    * controller, so this only happens if the public field is cleared later.
    */
   public final InterstitialAdManager.InterstitialController getController() {
      InterstitialAdManager.InterstitialController currentController = this.controller;
      if (currentController == null) {
         Intrinsics.throwUninitializedPropertyAccessException("interstitialController1");
         throw null;
      }

      return currentController;
   }

   public final void showAd() {
      // Hosts other than ActivitySplash see the ints_loading layout in a dialog that back can't
      // dismiss, covering the one-second wait.
      if (!(this.context instanceof ActivitySplash)) {
         Dialog dialog = this.loadingDialog;
         if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
         }

         dialog.setContentView(R.layout.ints_loading);
         dialog = this.loadingDialog;
         if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
         }

         dialog.setCancelable(false);
         dialog = this.loadingDialog;
         if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
         }

         dialog.show();
      }

      (new Handler()).postDelayed(new Runnable() {
         public final void run() {
            Dialog dialog;
            if (!(InterstitialAdManager.this.context instanceof ActivitySplash)) {
               dialog = InterstitialAdManager.this.loadingDialog;
               if (dialog == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("dialog");
                  throw null;
               }

               dialog.dismiss();
            }

            // Three outcomes: a missing ad object, or an ad not loaded or already invalidated,
            // leads straight to onAdFinished; a loaded, valid ad is shown and the method returns,
            // leaving onAdFinished to the listener when the ad is dismissed. Example: an ad still
            // loading after 1000 ms is skipped for this call.
            if (InterstitialAdManager.this.interstitialAd == null) {
               InterstitialAdManager.this.getController().onAdFinished();
               Log.e("TAG", "ad null");
            } else {
               com.facebook.ads.InterstitialAd ad = InterstitialAdManager.this.interstitialAd;
               if (ad == null) {
                  throw new NullPointerException();
               }

               if (ad.isAdLoaded()) {
                  ad = InterstitialAdManager.this.interstitialAd;
                  if (ad == null) {
                     throw new NullPointerException();
                  }

                  if (!ad.isAdInvalidated()) {
                     ad = InterstitialAdManager.this.interstitialAd;
                     if (ad == null) {
                        throw new NullPointerException();
                     }

                     ad.show();
                     return;
                  }
               }

               InterstitialAdManager.this.getController().onAdFinished();
            }
         }
      }, 1000L);
   }

   public interface InterstitialController {
      void onAdFinished();
   }


}
