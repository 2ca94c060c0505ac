package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityLiveTraffic;

import java.io.File;

import app.settings.AdUnitIds;

/**
 * Click handler for ActivityLiveTraffic. Mode 0 shares a screenshot and mode 1 closes the share
 * dialog. Any other mode throws NullPointerException on click.
 */
public final class LiveTrafficShareDialogClickListener implements View.OnClickListener {
    public final int mode;

    /**
     * activity must be an ActivityLiveTraffic. It is only cast at click time, so a wrong type
     * fails there with ClassCastException.
     */
    public LiveTrafficShareDialogClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    public final Object activity;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            ActivityLiveTraffic.cycleFromStatic((ActivityLiveTraffic) activity, AdUnitIds.Companion.getFbInterstitial3Id(),AdUnitIds.Companion.getAdmobInterstitial3Id());

            // Here a null shareDialog ends in an exception instead of being skipped.
            Dialog dialog = ((ActivityLiveTraffic) activity).shareDialog;
            if (dialog != null) {
                dialog.dismiss();
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        } else {
            ActivityLiveTraffic activity = (ActivityLiveTraffic) this.activity;
            ActivityLiveTraffic.cycleFromStatic((ActivityLiveTraffic) this.activity, AdUnitIds.Companion.getFbInterstitial3Id(),AdUnitIds.Companion.getAdmobInterstitial3Id());

            Bitmap bitmap = activity.getScreenshot();
            if (bitmap == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            boolean saved = activity.saveScreenshot(bitmap, "DalroNorApp");

            ActivityLiveTraffic activity2= (ActivityLiveTraffic) this.activity;
            // imageFile is read only after saveScreenshot. If it is still null, the click ends in
            // an exception and no chooser opens.
            File file = activity2.imageFile;
            if (file == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imagePath");
                throw null;
            }
            Uri fromFile = Uri.fromFile(file);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.STREAM", fromFile);
            if (saved) {
                activity2.startActivity(Intent.createChooser(intent, "Share via"));
            }
            Dialog dialog2 = ((ActivityLiveTraffic) activity).shareDialog;
            if (dialog2 == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            dialog2.dismiss();
        }

    }
}
