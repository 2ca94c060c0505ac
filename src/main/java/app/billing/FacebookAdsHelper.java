package app.billing;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;

import w.h.a.b;
import w.h.a.c;

public final class FacebookAdsHelper {
   public static final FacebookAdsHelper.Companion Companion = new FacebookAdsHelper.Companion((b)null);

   public static final class Companion {
      // The marker argument is unused.
      public Companion(b marker) {
      }

      // Only registers the test devices; the other arguments are just null-checked.
      public final void setupAds(Context context, FrameLayout frameLayout, AdSize adSizeFb, String fbId) {
         if (context == null) {
            c.a("context");
            throw null;
         }

         if (frameLayout == null) {
            c.a("frameLayout");
            throw null;
         }

         if (adSizeFb == null) {
            c.a("adSizeFb");
            throw null;
         }

         if (fbId == null) {
            c.a("fbId");
            throw null;
         }


         String TEST_DEVICE = "1d8e4acc-a15d-4ba0-ab8a-e84bca250ee0";
         AdSettings.addTestDevice(TEST_DEVICE);
         AdSettings.addTestDevice("0e1b6bf1-4080-4d55-954a-9a6121196af9");
         AdSettings.addTestDevice("3fb06b38-fab5-4358-9659-64ee5c49b99a");


      }
   }
}
