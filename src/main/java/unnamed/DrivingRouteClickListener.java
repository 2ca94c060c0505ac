/*
 * Handles the two buttons of the driving-route navigation dialog in ActivityDrivingRoute, chosen
 * by mode. Both branches first call resetRoute with the third Facebook and AdMob interstitial ids
 * and end by dismissing navigationDialog if it exists. Mode 0 also marks the route ready, geocodes
 * the destination field and hands the trip to the Google Maps app, falling back to that app's
 * store page when launching fails.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityDrivingRoute;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id;
import app.settings.AdUnitIds;

import java.util.Objects;

public final class DrivingRouteClickListener implements View.OnClickListener {
    /**
     * 0 runs the navigation branch and 1 only resets and closes the dialog; any other value throws
     * NullPointerException on click.
     */
    public final int mode;
    public DrivingRouteClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
    /**
     * Cast to ActivityDrivingRoute on every click, so an object of another type fails then with
     * ClassCastException rather than at construction.
     */
    public final Object activity;

    @Override
    public final void onClick(View view) {
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            ActivityDrivingRoute.resetRoute((ActivityDrivingRoute) this.activity, AdUnitIds.Companion.getFbInterstitial3Id(),AdUnitIds.Companion.getAdmobInterstitial3Id());

            Dialog dialog = ((ActivityDrivingRoute) this.activity).navigationDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            ((ActivityDrivingRoute) this.activity).isRouteReady = true;
            // isRouteReady is set before resetRoute runs, so any read of it inside resetRoute
            // already sees true.
            ActivityDrivingRoute.resetRoute((ActivityDrivingRoute) this.activity, AdUnitIds.Companion.getFbInterstitial3Id(),AdUnitIds.Companion.getAdmobInterstitial3Id());
            ActivityDrivingRoute activity =((ActivityDrivingRoute) this.activity);
            AutoCompleteTextView editText = (AutoCompleteTextView) activity.findCachedView(id.atctv_gps_nav_dest_add);
            Objects.requireNonNull(editText, "atctv_gps_nav_dest_add");
            LatLng latLngFromAddress = activity.getLatLngFromAddress(activity, editText.getText().toString());
            // Both a current location and a geocoded destination are needed. Otherwise an
            // indefinite snackbar reports the failure.
            if (activity.currentLocation != null && latLngFromAddress != null) {
                try {
                    StringBuilder sb = new StringBuilder();
                    // With a current location at 51.5, -0.12 and a destination at 48.85, 2.35, the
                    // query becomes saddr=51.5,-0.12&daddr=48.85,2.35&mode=driving.
                    sb.append("http://maps.google.com/maps?saddr=");
                    Location location = activity.currentLocation;
                    sb.append(location != null ? Double.valueOf(location.getLatitude()) : null);
                    sb.append(',');
                    sb.append(location != null ? Double.valueOf(location.getLongitude()) : null);
                    sb.append("&daddr=");
                    sb.append(latLngFromAddress.latitude);
                    sb.append(',');
                    sb.append(latLngFromAddress.longitude);
                    sb.append("&mode=driving");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
                    // Restricting the intent to the Maps package makes startActivity throw when
                    // that app is absent, and the catch below turns that into a store-page
                    // request.
                    intent.setPackage("com.google.android.apps.maps");
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The store request is put in place with setIntent and then launched through
                    // getIntent, so it replaces the activity's own intent.
                    activity.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps")));
                    activity.startActivity(activity.getIntent());
                }
            }
            else {
                Snackbar.make(activity.findViewById(android.R.id.content), "given location not found", Snackbar.LENGTH_INDEFINITE).show();
            }
            // Reached after both success and failure, so the dialog closes even when the snackbar
            // is shown.
            Dialog dialog = activity.navigationDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
