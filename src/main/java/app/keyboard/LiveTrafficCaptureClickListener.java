/*
 * Captures the live traffic map as a bitmap when the button is clicked. The bitmap is stored on
 * the activity, and then either the interstitial ad or the share dialog is shown, depending on
 * storage permission and ad state.
 */
package app.keyboard;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityLiveTraffic;

public final class LiveTrafficCaptureClickListener implements View.OnClickListener {
    public final ActivityLiveTraffic traffic;

    public LiveTrafficCaptureClickListener(ActivityLiveTraffic traffic) {
        this.traffic = traffic;
    }

    @Override
    public final void onClick(View v) {
        GoogleMap mMap = this.traffic.googleMap;
        // A null map means it is not ready yet, so the click does nothing.
        if (mMap == null) {
            return;
        }

        // snapshot is asynchronous. Everything below runs later in the callback, not during
        // onClick.
        mMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                traffic.setScreenshot(bitmap);
                // The bitmap is stored before the permission check, so it is kept even when the
                // check returns false and nothing is shown.
                if (traffic.checkStoragePermissions(traffic)) {
                    // Show the ad first if one is loaded; the capture continues afterwards
                    if (traffic.interstitialAd != null) {
                        traffic.setPendingAction("live_traffic_capture");
                        traffic.getInterstitialAd().showAd();
                    } else {
                        // With no interstitialAd loaded, the share dialog opens directly.
                        traffic.shareDialog.show();
                    }
                }
            }
        });
    }

}
