/*
 * Handles clicks on the share-link screen, casting target to ActivityShareMapLink for each action
 * code. Code 0 updates the map location. Code 1 builds a directions link and a text block from
 * lastLatLng, puts the text into the share dialog and shows the dialog. Code 2 opens
 * PremiumActivity, and 3 finishes the activity. Codes 0 and 1 defer to facebookInterstitial when
 * it is present, storing a pending action key and showing the ad.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityShareMapLink;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.PremiumActivity;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

public final class ShareLinkClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            ActivityShareMapLink activity = (ActivityShareMapLink) this.target;
            if (activity.facebookInterstitial != null) {
                activity.setPendingAction("share_link_current_location");
                activity.getFacebookInterstitial().showAd();
                return;
            }
            activity.updateMapLocation();
        } else if (action == 1) {
            Dialog dialog = ((ActivityShareMapLink) this.target).dialog;
            TextView textView = dialog != null ? (TextView) dialog.findViewById(R.id.tv_share_address_popup) : null;
            ActivityShareMapLink activity = (ActivityShareMapLink) this.target;
            // The link is built even when lastLatLng is null, in which case both coordinates
            // append the text null. For example, 48.85 and 2.35 give daddr=48.85,2.35.
            StringBuilder sb = new StringBuilder();
            sb.append("http://maps.google.com/maps?daddr=");
            LatLng latLng = activity.lastLatLng;
            sb.append(latLng != null ? Double.valueOf(latLng.latitude) : null);
            sb.append(',');
            LatLng latLng2 = activity.lastLatLng;
            sb.append(latLng2 != null ? Double.valueOf(latLng2.longitude) : null);
            activity.extraText = sb.toString();
            // shareTitle puts latitude and longitude on separate lines followed by the link, so
            // extraText must be set first.
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Latitude: ");
            LatLng latLng3 = activity.lastLatLng;
            sb2.append(latLng3 != null ? Double.valueOf(latLng3.latitude) : null);
            sb2.append('\n');
            sb2.append("Longitude: ");
            LatLng latLng4 = activity.lastLatLng;
            sb2.append(latLng4 != null ? Double.valueOf(latLng4.longitude) : null);
            sb2.append('\n');
            sb2.append(activity.extraText);
            activity.shareTitle = sb2.toString();
            // The popup text is set before the ad check, so it already holds the new text even
            // when the interstitial takes over.
            if (textView != null) {
                textView.setText(activity.shareTitle);
            }
            if (activity.facebookInterstitial != null) {
                activity.setPendingAction("btn_share_link");
                activity.getFacebookInterstitial().showAd();
                return;
            }
            // The dialog is read again here, and a missing dialog means nothing is shown.
            dialog = activity.dialog;
            if (dialog != null) {
                dialog.show();
            }
        } else if (action == 2) {
            ActivityShareMapLink activityShareMapLink = (ActivityShareMapLink) this.target;
            activityShareMapLink.startActivity(new Intent(activityShareMapLink, PremiumActivity.class));
        } else if (action == 3) {
            ((ActivityShareMapLink) this.target).finish();
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Neither argument is checked. A code outside 0 to 3 throws NullPointerException only at click
     * time.
     */
    public ShareLinkClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
