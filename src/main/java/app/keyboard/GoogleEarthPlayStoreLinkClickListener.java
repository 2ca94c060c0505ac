/*
 * Opens the store listing for the package name it was built with. It tries the market scheme
 * first, falls back to the web page, and then closes the dashboard's earthUnavailableDialog.
 */
package app.keyboard;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityGPSNavDashboard;

public final class GoogleEarthPlayStoreLinkClickListener implements View.OnClickListener {
    public final ActivityGPSNavDashboard dashboard;
    /**
     * Appended to both links as the id query value, for example id=com.example gives
     * details?id=com.example.
     */
    public final String packageName;

    public GoogleEarthPlayStoreLinkClickListener(ActivityGPSNavDashboard dashboard, String packageName) {
        this.dashboard = dashboard;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            // With no store app to handle the market link, startActivity throws
            // ActivityNotFoundException.
            this.dashboard.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            // The fallback uses an https link, which a browser can handle when no app accepts the
            // market scheme.
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            this.dashboard.startActivity(webIntent);
        }
        // This runs after either link has been opened, so the unavailable dialog never stays on
        // top of the listing once the click returns.
        Dialog dialog = this.dashboard.earthUnavailableDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
