/*
 * Shares and saves the last point of ActivityShareMapLink, with a second mode that cycles the
 * interstitial and closes the dialog. Mode 0 acts only when lastLatLng is set. With a Facebook
 * interstitial it stores the "btnShare" pending action and shows the ad. Otherwise it shares a
 * latitude and longitude text, saves it to LocationStorage under "saveLocation" and dismisses the
 * dialog. Other modes throw NullPointerException.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityShareMapLink;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.model.LocationSaveModel;
import app.model.LocationStorage;
import app.settings.AdUnitIds;

public final class ShareMapLinkClickListener implements View.OnClickListener {
    public final int mode;
    public ShareMapLinkClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
    public final Object activity;

    @Override
    public final void onClick(View view) {
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            ActivityShareMapLink.cycleFromStatic((ActivityShareMapLink) this.activity, AdUnitIds.Companion.getFbInterstitial3Id(),AdUnitIds.Companion.getAdmobInterstitial3Id());
            Dialog dialog = ((ActivityShareMapLink) this.activity).dialog;
            if (dialog != null) {
                dialog.dismiss();
            }

        } else {
            ActivityShareMapLink activity =( ActivityShareMapLink) this.activity;
            LatLng latLng = activity.lastLatLng;
            // With no lastLatLng, nothing happens and the dialog stays open.
            if (latLng != null) {
                if (activity.facebookInterstitial != null) {
                        activity.setPendingAction("btnShare");
                     activity.getFacebookInterstitial().showAd();
                }else{
                    activity.isMarkerReady = true;
                    // For 48.85, 2.35 and extraText "Home", the text is "Latitude:
                    // 48.85\nLongitude: 2.35\nHome"; the same text is both shared and saved.
                    String locationText = "Latitude: " + activity.lastLatLng.latitude + '\n' + "Longitude: " + activity.lastLatLng.longitude + '\n' + activity.extraText;
                    activity.shareText(locationText);
                    // Both patterns use the device default locale. "hh:mm a" pairs a 12-hour hour
                    // with the AM/PM marker, for example "02:05 PM".
                    String format = new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime());
                    String format1 = new SimpleDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
                    // lastLatLng is read again here, and a null would be saved as the string
                    // "null" through String.valueOf(Object).
                    LatLng savedLatLng = activity.lastLatLng;
                    // Stored with "3", while ShareMapAddressClickListener stores "1" under the
                    // same key.
                    LocationSaveModel mapLinkSave = new LocationSaveModel(locationText, format, format1, "3",
                            String.valueOf(savedLatLng != null ? Double.valueOf(savedLatLng.latitude) : null),
                            String.valueOf(savedLatLng != null ? Double.valueOf(savedLatLng.longitude) : null));
                    LocationStorage.Companion.saveLocation("saveLocation", mapLinkSave);
                    Dialog dialog = activity.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        }
    }
}
