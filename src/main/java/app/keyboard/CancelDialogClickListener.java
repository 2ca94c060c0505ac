/*
 * Dialog button handler that cancels the dialog it belongs to; it holds no state, so the shared
 * INSTANCE can serve any dialog.
 */
package app.keyboard;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements android.content.DialogInterface.OnClickListener {
   public static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();

   public void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }

    public CancelDialogClickListener() {
    }

}
