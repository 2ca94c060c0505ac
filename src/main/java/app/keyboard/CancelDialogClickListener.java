package app.keyboard;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements android.content.DialogInterface.OnClickListener {
   public static final CancelDialogClickListener INSTANCE;

   public void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }

   static {
      CancelDialogClickListener listener = new CancelDialogClickListener();
      INSTANCE = listener;
   }

    public CancelDialogClickListener() {
    }

}
