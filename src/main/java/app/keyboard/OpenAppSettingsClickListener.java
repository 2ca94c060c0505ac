/*
 * Dialog button handler that opens the system app-details settings screen for this app's own
 * package. The screen is started for a result with the host BaseActivity's permissionRequestCode,
 * so the return arrives at that activity under that code.
 */
package app.keyboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.BaseActivity;

public final class OpenAppSettingsClickListener implements android.content.DialogInterface.OnClickListener {
   public final BaseActivity activity;

   public void onClick(DialogInterface dialog, int which) {
      // The URI is package: followed by the host's package name, which points the settings screen
      // at this app.
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + this.activity.getPackageName()));
      BaseActivity host = this.activity;
      host.startActivityForResult(intent, host.permissionRequestCode);
   }

    public OpenAppSettingsClickListener(BaseActivity activity) {
        this.activity = activity;
    }


}
