/*
 * Closes the dashboard's streetViewUnavailableDialog when the bound view is clicked.
 */
package app.keyboard;

import android.app.Dialog;
import android.view.View;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityGPSNavDashboard;

public final class DismissStreetViewUnavailableDialogClickListener implements View.OnClickListener {
    public final ActivityGPSNavDashboard dashboard;

    public DismissStreetViewUnavailableDialogClickListener(ActivityGPSNavDashboard dashboard){
        this.dashboard = dashboard;
    }
    @Override
    public final void onClick(View v) {
        // The dialog is fetched from the dashboard when the click happens. A dialog that was never
        // created (null) is skipped without error.
        Dialog dialog = this.dashboard.streetViewUnavailableDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
