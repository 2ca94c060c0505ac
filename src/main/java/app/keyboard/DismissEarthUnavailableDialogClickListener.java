/*
 * Closes the dashboard's earthUnavailableDialog when the bound view is clicked.
 */
package app.keyboard;

import android.app.Dialog;
import android.view.View;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityGPSNavDashboard;

public final class DismissEarthUnavailableDialogClickListener implements View.OnClickListener {
    public final ActivityGPSNavDashboard dashboard;

    public DismissEarthUnavailableDialogClickListener(ActivityGPSNavDashboard dashboard){
        this.dashboard = dashboard;
    }
    @Override
    public final void onClick(View v) {
        // The field is read when the click happens, so if the dialog was replaced, the current one
        // is closed. If the field is null, the click does nothing.
        Dialog dialog = this.dashboard.earthUnavailableDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
