/*
 * Places a banner ad inside a caller-supplied FrameLayout. The static setupAds on the nested
 * Companion checks its four arguments, registers three test devices with AdSettings, then builds
 * an AdView for the given placement id and size, attaches it to the layout and starts the ad
 * request.
 */
package app.billing;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.AdSize;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FacebookAdsHelper {
   public static final FacebookAdsHelper.Companion Companion = new FacebookAdsHelper.Companion((DefaultConstructorMarker)null);

   public static final class Companion {
      // The marker argument is unused.
      public Companion(DefaultConstructorMarker marker) {
      }

      // Registers the test devices, then adds a banner for fbId to frameLayout and loads it.
      public static final void setupAds(Context context, FrameLayout frameLayout, AdSize adSizeFb, String fbId) {
         // Every argument is checked before any SDK call, so a null fails with a
         // NullPointerException naming the parameter, and nothing is registered or added.
         Objects.requireNonNull(context, "context");

         Objects.requireNonNull(frameLayout, "frameLayout");

         Objects.requireNonNull(adSizeFb, "adSizeFb");

         Objects.requireNonNull(fbId, "fbId");


         String TEST_DEVICE = "1d8e4acc-a15d-4ba0-ab8a-e84bca250ee0";
         AdSettings.addTestDevice(TEST_DEVICE);
         AdSettings.addTestDevice("0e1b6bf1-4080-4d55-954a-9a6121196af9");
         AdSettings.addTestDevice("3fb06b38-fab5-4358-9659-64ee5c49b99a");
         AdView adView = new AdView(context, fbId, adSizeFb);
         frameLayout.addView(adView);
         adView.loadAd();


      }
   }
}
