/*
 * Handles clicks on the share-address screen by action code, with target cast to
 * ActivityShareMapAddress. Codes 0 and 1 zoom the map in and out. Code 2 shows the share location
 * on the map, and 3 copies the address in tv_share_address into the share dialog and opens it.
 * Code 4 opens PremiumActivity, and 5 finishes the activity. Codes 2 and 3 yield to an
 * interstitial when one is present, storing a pending action key instead of running the step.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityShareMapAddress;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.PremiumActivity;
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R.id;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import java.util.Objects;

public final class ShareAddressClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // An int flag: 1 when tv_share_address holds at least one character, 0 otherwise. For
        // example, "" gives 0 and the toast is shown.
        int hasText;
        // It stays null unless the share dialog exists and contains tv_share_address_popup. In
        // that case the text copy is skipped but the dialog can still be shown.
        TextView textView = null;
        // Codes 0 and 1 end in the two zoom branches at the bottom, and a missing map is skipped
        // silently.
        if (action != 0) {
            Dialog dialog;
            ActivityShareMapAddress activityShareMapAddress;
            if (action != 1) {
                if (action == 2) {
                    activityShareMapAddress = (ActivityShareMapAddress) this.target;
                    // With an interstitial present, the action is stored as pending and showAd() is
                    // called on the ad; the local step does not run here.
                    if (activityShareMapAddress.interstitialAd != null) {
                        activityShareMapAddress.setPendingAction("share_address_current_location");
                        activityShareMapAddress.getInterstitialAd().showAd();
                    } else {
                        activityShareMapAddress.showShareLocationOnMap();
                    }
                } else if (action != 3) {
                    if (action == 4) {
                        ActivityShareMapAddress activity = (ActivityShareMapAddress) this.target;
                        activity.startActivity(new Intent(activity, PremiumActivity.class));
                    } else if (action == 5) {
                        ((ActivityShareMapAddress) this.target).finish();
                    } else {
                        throw new NullPointerException();
                    }
                    return;
                } else {
                    TextView addressView = (TextView) ((ActivityShareMapAddress) this.target).findCachedView(id.tv_share_address);
                    // If the cached view is missing, this throws NullPointerException with the
                    // message tv_share_address before any ad or dialog step.
                    Objects.requireNonNull(addressView, "tv_share_address");
                    // Text is checked before the ad, so an empty address shows the toast and never
                    // triggers the interstitial.
                    if (addressView.getText().toString().length() > 0) {
                        hasText = 1;
                    } else {
                        hasText = 0;
                    }
                    activityShareMapAddress = (ActivityShareMapAddress) this.target;
                    if (hasText != 0) {
                        if (activityShareMapAddress.interstitialAd != null) {
                            activityShareMapAddress.setPendingAction("btn_share_address");
                            activityShareMapAddress.getInterstitialAd().showAd();
                        } else {
                            dialog = activityShareMapAddress.shareDialog;
                            if (dialog != null) {
                                textView = (TextView) dialog.findViewById(R.id.tv_share_address_popup);
                            }
                            if (textView != null) {
                                // The address view is looked up again instead of reusing the
                                // earlier reference, with the same null check.
                                TextView currentAddressView = (TextView) activityShareMapAddress.findCachedView(id.tv_share_address);
                                Objects.requireNonNull(currentAddressView, "tv_share_address");
                                textView.setText(currentAddressView.getText().toString());
                            }
                            // The dialog field is read again before show, and a missing dialog
                            // makes this click do nothing further.
                            dialog = activityShareMapAddress.shareDialog;
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    } else {
                        Toast.makeText(activityShareMapAddress, "destination is empty or no result", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                GoogleMap map = ((ActivityShareMapAddress) this.target).googleMap;
                if (map != null) {
                    map.moveCamera(CameraUpdateFactory.zoomOut());
                }
            }
        } else {
            GoogleMap map = ((ActivityShareMapAddress) this.target).googleMap;
            if (map != null) {
                map.moveCamera(CameraUpdateFactory.zoomIn());
            }
        }
    }

    /**
     * Neither argument is checked. An unknown code throws NullPointerException only when the view
     * is clicked.
     */
    public ShareAddressClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
