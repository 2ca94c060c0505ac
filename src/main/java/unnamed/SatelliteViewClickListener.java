/*
 * Routes the buttons of ActivitySatelliteView to actions: the premium screen, closing, zooming in
 * and out, and four actions gated by a Facebook interstitial. For modes 4 to 7, when
 * facebookInterstitial exists the click only records a pending-action key and shows the ad, and
 * the action itself is left to whatever handles that key. Without an interstitial the action runs
 * at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivitySatelliteView;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.PremiumActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

/**
 * Click handler for ActivitySatelliteView, with one case per mode from 0 to 7. Any other mode
 * throws NullPointerException. target is cast at click time, so it must be an ActivitySatelliteView.
 */
public final class SatelliteViewClickListener implements View.OnClickListener {
    /**
     * 0 premium, 1 finish, 2 zoom in, 3 zoom out, 4 current location, 5 night mode, 6 map type
     * dialog, 7 search dialog.
     */
    public final int mode;

    public SatelliteViewClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Activity activity = ((ActivitySatelliteView) this.target);
                activity.startActivity(new Intent(activity, PremiumActivity.class));
                break;
            case 1:
                ((ActivitySatelliteView) this.target).finish();
                break;
            case 2:
                // Zooming needs googleMap, so a click before the map is ready is ignored.
                // moveCamera jumps one zoom level without animation.
                GoogleMap map = ((ActivitySatelliteView) this.target).googleMap;
                if (map != null) {
                    map.moveCamera(CameraUpdateFactory.zoomIn());
                    break;
                }
                break;
            case 3:
                GoogleMap map2 = ((ActivitySatelliteView) this.target).googleMap;
                if (map2 != null) {
                    map2.moveCamera(CameraUpdateFactory.zoomOut());
                    break;
                }
                break;
            case 4:

                ActivitySatelliteView satelliteActivity = ((ActivitySatelliteView) this.target);
                // The null check reads the facebookInterstitial field, while showAd goes through
                // getFacebookInterstitial().
                if (satelliteActivity.facebookInterstitial != null) {

                    // The key is stored before showAd, so it is already in place when the ad
                    // reports back.
                    satelliteActivity.setPendingAction("satellite_view_current_location");
                     satelliteActivity.getFacebookInterstitial().showAd();
                }else {
                    // Modes 4 and 5 increment the counter before acting, while modes 6 and 7 run
                    // their action without touching it.
                    satelliteActivity.incrementModeCounter();
                    satelliteActivity.updateMarkerAtCurrentLocation();
                }
                break;
            case 5:
                ActivitySatelliteView activitySatelliteView = (ActivitySatelliteView) this.target;
                if (activitySatelliteView.facebookInterstitial != null) {
                    // Each gated mode uses its own key, so the pending action records which button
                    // led to the ad.
                    activitySatelliteView.setPendingAction("satellite_view_mode_change");
                     activitySatelliteView.getFacebookInterstitial().showAd();
                } else {
                    activitySatelliteView.incrementModeCounter();
                     activitySatelliteView.toggleNightMode();
                }
                break;
            case 6:
                ActivitySatelliteView activitySatelliteView2 = (ActivitySatelliteView) this.target;
                if (activitySatelliteView2.facebookInterstitial != null) {
                    activitySatelliteView2.setPendingAction("satellite_view_map_type");
                     activitySatelliteView2.getFacebookInterstitial().showAd();
                } else {

                    activitySatelliteView2.showMapTypeDialog();
                }
                break;
            case 7:

                ActivitySatelliteView activitySatelliteView3 = (ActivitySatelliteView) this.target;
                if (activitySatelliteView3.facebookInterstitial != null) {
                    activitySatelliteView3.setPendingAction("satellite_view_search");
                     activitySatelliteView3.getFacebookInterstitial().showAd();
                } else {
                    activitySatelliteView3.showSearchTrafficDialog(activitySatelliteView3);

                }
                break;
            default:
                throw new NullPointerException();
        }
    }
}
