/*
 * Tries to launch the app with package com.google.android.street from the dashboard. If that
 * fails, it shows streetViewUnavailableDialog, and in every case it closes streetViewDialog
 * afterwards.
 */
package app.keyboard;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityGPSNavDashboard;

public final class StreetViewClickListener implements View.OnClickListener {
    public final ActivityGPSNavDashboard dashboard;
    public final Context context;

    public StreetViewClickListener(ActivityGPSNavDashboard dashboard, Context context){
        this.dashboard = dashboard;
        this.context = context;
    }
    @Override
    public final void onClick(View v) {
        try {
            // getLaunchIntentForPackage returns null when the package is not installed. Whatever
            // startActivity throws then is caught below.
            this.context.startActivity(this.context.getPackageManager().getLaunchIntentForPackage("com.google.android.street"));
        } catch (Exception e) {
            // Not installed: offer the store page instead
            Dialog dialog = this.dashboard.streetViewUnavailableDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
        // This runs on both the success path and the failure path. The launch dialog is therefore
        // dismissed whether the app opened or the unavailable dialog was shown.
        Dialog streetDialog = this.dashboard.streetViewDialog;
        if (streetDialog != null) {
            streetDialog.dismiss();
        }
    }
}
