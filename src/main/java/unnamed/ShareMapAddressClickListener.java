/*
 * Shares and saves the address under ActivityShareMapAddress's marker, or defers that to an
 * interstitial. When interstitialAd exists, the share button only stores the "btnShare" pending
 * action and shows the ad. Otherwise the marker's position and the tv_share_address text are
 * shared, written to LocationStorage with the current date and time, and the share dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityShareMapAddress;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id;
import app.model.LocationSaveModel;
import app.model.LocationStorage;
import app.settings.AdUnitIds;

/**
 * Click handler for ActivityShareMapAddress. Mode 0 shares and saves the marker's address, and
 * mode 1 calls onInterstitialClosed and closes shareDialog. Other modes throw NullPointerException.
 */
public final class ShareMapAddressClickListener implements View.OnClickListener {
    public ShareMapAddressClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
    public final int mode;

    /**
     * Cast to ActivityShareMapAddress on each click.
     */
    public final Object activity;
    @Override
    public final void onClick(View view) {
        // Stays null in mode 1 and whenever the marker is missing; only mode 0 fills it.
        LatLng latLng = null;
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            // Unlike mode 0, this branch dismisses shareDialog without sharing or saving anything.
            ActivityShareMapAddress.onInterstitialClosed((ActivityShareMapAddress) this.activity
                    , AdUnitIds.Companion.getFbInterstitial3Id(),AdUnitIds.Companion.getAdmobInterstitial3Id());
             Dialog shareDialog = ((ActivityShareMapAddress) this.activity).shareDialog;
            if (shareDialog != null) {
                shareDialog.dismiss();
            }

        } else {
            ActivityShareMapAddress activity = (ActivityShareMapAddress) this.activity;
            // The check reads the interstitialAd field, while showAd goes through
            // getInterstitialAd().
            if (activity.interstitialAd != null) {
                activity.setPendingAction("btnShare");
                 activity.getInterstitialAd().showAd();
            } else {
                Marker marker = activity.addressMarker;

                // Without a marker or a position, the whole share and save is skipped and
                // shareDialog stays open.
                if (marker != null) {
                    latLng = marker.getPosition();
                }
                if (latLng != null) {
                    // isMapReady is set before sharing, and only on this path.
                    activity.isMapReady = true;
                    TextView addressView = (TextView) activity.findCachedView(id.tv_share_address);
                    Objects.requireNonNull(addressView, "tv_share_address");
                    activity.shareLocationText(addressView.getText().toString());
                    // Both patterns use the device default locale. "hh:mm a" gives, for example,
                    // "02:05 PM".
                    String format = new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime());
                    String format2 = new SimpleDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
                    // The saved text is the tv_share_address text that was shared. It is stored
                    // with "1" under "saveLocation".
                    LocationSaveModel markerSave = new LocationSaveModel(addressView.getText().toString(), format, format2, "1", String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
                    LocationStorage.Companion.saveLocation("saveLocation", markerSave);
                    Dialog dialog2 = activity.shareDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                }
            }
        }
    }


}
