/*
 * Click handler that captures the activity's GoogleMap as a bitmap and carries on with sharing it.
 * With no map it does nothing; otherwise, once the snapshot is ready, it stores the bitmap on the
 * activity and, only if storage permission is held, either shows the interstitial after recording
 * the pending action btn_share_screen_shot or opens the share dialog directly.
 */
package app.keyboard;

import android.graphics.Bitmap;
import android.view.View;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityShareMapScreenShot;

import com.google.android.gms.maps.GoogleMap;

public final class ShareScreenshotClickListener implements View.OnClickListener {
    public final ActivityShareMapScreenShot activity;
   public void onClick(View it) {
      if (this.activity.googleMap != null) {
         GoogleMap googleMap = this.activity.googleMap;
         if (googleMap == null) {
            throw new NullPointerException();
         }

         googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            public final void onSnapshotReady(Bitmap bitmap) {
               ShareScreenshotClickListener.this.activity.setScreenshot(bitmap);
               // Without storage permission the bitmap stays stored on the activity, but nothing
               // else happens here.
               if (ShareScreenshotClickListener.this.activity.hasStoragePermissions(ShareScreenshotClickListener.this.activity)) {
                  ActivityShareMapScreenShot screenShotActivity = ShareScreenshotClickListener.this.activity;
                  if (screenShotActivity.getFacebookInterstitial() != null) {
                     // Set before showAd, because the ad's outcome arrives later through the
                     // manager's controller and not here.
                     screenShotActivity.setPendingAction("btn_share_screen_shot");
                     screenShotActivity.getFacebookInterstitial().showAd();
                  } else {
                     screenShotActivity.showShareDialog(screenShotActivity);
                  }
               }

            }
         });
      }

   }

    public ShareScreenshotClickListener(ActivityShareMapScreenShot activity) {
        this.activity = activity;
    }

}
