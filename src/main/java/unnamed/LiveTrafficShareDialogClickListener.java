/*
 * Handles the two buttons of ActivityLiveTraffic's share dialog, picked by mode. Both branches
 * call cycleFromStatic with the third interstitial ids first and finish by dismissing shareDialog,
 * throwing NullPointerException if it is unset. Mode 0 also captures a screenshot, saves it and
 * offers it to a share chooser as an image stream.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities.ActivityLiveTraffic;

import java.io.File;

import app.settings.AdUnitIds;

public final class LiveTrafficShareDialogClickListener implements View.OnClickListener {
    /**
     * 0 shares a screenshot and 1 only cycles and closes; other values throw NullPointerException
     * on click.
     */
    public final int mode;

    public LiveTrafficShareDialogClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    public final Object activity;

    @Override
    public final void onClick(View view) {
        if (mode != 0) {
            if (mode != 1) {
                throw new NullPointerException();
            }
            ActivityLiveTraffic.cycleFromStatic((ActivityLiveTraffic) activity, AdUnitIds.Companion.getFbInterstitial3Id(),AdUnitIds.Companion.getAdmobInterstitial3Id());

            Dialog dialog = ((ActivityLiveTraffic) activity).shareDialog;
            if (dialog != null) {
                dialog.dismiss();
            } else {
                throw new NullPointerException();
            }
        } else {
            ActivityLiveTraffic activity = (ActivityLiveTraffic) this.activity;
            ActivityLiveTraffic.cycleFromStatic(activity, AdUnitIds.Companion.getFbInterstitial3Id(),AdUnitIds.Companion.getAdmobInterstitial3Id());

            Bitmap bitmap = activity.getScreenshot();
            if (bitmap == null) {
                throw new NullPointerException();
            }
            // imageFile is read only after this call, so it must be set by then; if it is null,
            // throwUninitializedPropertyAccessException fires before any intent is built.
            boolean saved = activity.saveScreenshot(bitmap, "DalroNorApp");

            File file = activity.imageFile;
            if (file == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageFile");
                throw new NullPointerException();
            }
            Uri fromFile = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, fromFile);
            // The chooser opens only when saving reported success; otherwise the built intent is
            // dropped, and the dialog is still dismissed.
            if (saved) {
                activity.startActivity(Intent.createChooser(intent, "Share via"));
            }
            Dialog dialog2 = activity.shareDialog;
            if (dialog2 == null) {
                throw new NullPointerException();
            }
            dialog2.dismiss();
        }

    }
}
