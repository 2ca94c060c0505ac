package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityShareMapAddress;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.gps.navigation.travel.route.maps.ViewIds;
import app.model.LocationSaveModel;
import app.model.LocationStorage;
import app.settings.AdUnitIds;

/**
 * Click handler for ActivityShareMapAddress. Mode 0 shares and saves the marker's address, and
 * mode 1 calls cycleFromStatic and closes shareDialog. Other modes throw NullPointerException.
 */
public final class ShareMapAddressClickListener implements View.OnClickListener {
    public ShareMapAddressClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
    public final int mode;

    public final Object activity;
    @Override
    public final void onClick(View view) {
        LatLng latLng = null;
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            ActivityShareMapAddress.cycleFromStatic((ActivityShareMapAddress) this.activity
                    , AdUnitIds.companion.primaryId(),AdUnitIds.companion.secondaryId());
             Dialog shareDialog = ((ActivityShareMapAddress) this.activity).shareDialog;
            if (shareDialog != null) {
                shareDialog.dismiss();
            }

        } else {
            ActivityShareMapAddress activity = (ActivityShareMapAddress) this.activity;
            // With an interstitial present, only the "btnShare" pending action is stored and the
            // ad is shown. The share waits.
            if (activity.interstitialAd != null) {
                activity.setPendingAction("btnShare");
                 ((ActivityShareMapAddress) this.activity).getInterstitialAd().show();
            } else {
                r.c.a.b.h.h.c marker = activity.addressMarker;

                if (marker != null) {
                    latLng = marker.a();
                }
                // latLng stays null when addressMarker is null or yields no position. Then nothing
                // is shared or saved and the dialog stays open.
                if (latLng != null) {
                    ActivityShareMapAddress activity2 =((ActivityShareMapAddress) this.activity);
                    activity2.isMapReady = true;
                    TextView textView = (TextView) ((ActivityShareMapAddress) this.activity).findCachedView(ViewIds.tv_share_address);
                    w.h.a.c.a(textView, "tv_share_address");
                    activity2.shareLocationText(textView.getText().toString());
                    TextView textView2 = (TextView) ((ActivityShareMapAddress) this.activity).findCachedView(ViewIds.tv_share_address);
                    w.h.a.c.a(textView2, "tv_share_address");
                    // Both patterns use the device default locale. "HH:mm a" gives, for example,
                    // "14:05 PM".
                    String format = new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime());
                    String format2 = new SimpleDateFormat("HH:mm a").format(Calendar.getInstance().getTime());
                    // The saved text is the tv_share_address text, read again after sharing. It is
                    // stored with "1" under "saveLocation".
                    LocationSaveModel markerSave = new LocationSaveModel(textView2.getText().toString(), format, format2, "1", String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
                    LocationStorage.accessor.save("saveLocation", markerSave);
                    Dialog dialog2 = ((ActivityShareMapAddress) this.activity).shareDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                }
            }
        }
    }


}
