/*
 * Captures the satellite map as a bitmap when the button is clicked. The bitmap is stored on the
 * activity, and then either the interstitial ad or the share dialog is shown, depending on storage
 * permission and ad state.
 */
package app.keyboard;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivitySatelliteView;

public final class SatelliteCaptureClickListener implements View.OnClickListener {
    public final ActivitySatelliteView activity;

    public SatelliteCaptureClickListener(ActivitySatelliteView activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        GoogleMap mMap = this.activity.googleMap;
        // A null googleMap means the map is not ready, so the click is ignored.
        if (mMap == null) {
            return;
        }

        // snapshot delivers its bitmap later through the callback. onClick returns before any of
        // the code below runs.
        mMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                activity.setCapturedBitmap(bitmap);
                // setCapturedBitmap runs before this check, so the bitmap is kept even if
                // checkStoragePermission returns false and nothing further happens here.
                if (activity.checkStoragePermission(activity)) {
                    // Show the ad first if one is loaded; the capture continues afterwards
                    if (activity.facebookInterstitial != null) {
                        activity.setPendingAction("satellite_view_capture");
                        activity.getFacebookInterstitial().showAd();
                    } else {
                        // With no facebookInterstitial loaded, the share dialog opens directly.
                        activity.showShareDialog(activity);
                    }
                }
            }
        });
    }

}
