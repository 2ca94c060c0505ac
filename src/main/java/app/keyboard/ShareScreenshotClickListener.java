package app.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityShareMapScreenShot;

import r.c.a.b.h.b;
import w.h.a.c;

public final class ShareScreenshotClickListener implements View.OnClickListener {
    public final ActivityShareMapScreenShot activity;
   public void onClick(View it) {
      if (this.activity.googleMap != null) {
         b googleMap = this.activity.googleMap;
         if (googleMap == null) {
            c.a();
            throw null;
         }

         googleMap.a((b.b_2)(new b.b_2() {
            public final void a(Bitmap bitmap) {
               ShareScreenshotClickListener.this.activity.setScreenshot(bitmap);
               if (ShareScreenshotClickListener.this.activity.hasStoragePermissions((Context)ShareScreenshotClickListener.this.activity)) {
                  ActivityShareMapScreenShot screenShotActivity = ShareScreenshotClickListener.this.activity;
                  if (screenShotActivity.interstitialAdManager != null) {
                     screenShotActivity.setPendingAction("btn_share_screen_shot");
                     ShareScreenshotClickListener.this.activity.getInterstitialAdManager().showAd();
                  } else {
                     screenShotActivity.showShareDialog((Activity)screenShotActivity);
                  }
               }

            }
         }));
      }

   }

    public ShareScreenshotClickListener(ActivityShareMapScreenShot activity) {
        this.activity = activity;
    }

}
