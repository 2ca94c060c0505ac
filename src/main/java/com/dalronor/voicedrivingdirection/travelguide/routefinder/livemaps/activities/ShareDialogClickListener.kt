/*
 * Handles the share dialog's Share (0) and Cancel (1) buttons. Share either defers through the ad
 * with "btnShare" or saves the capture to the DalroNorApp folder, sharing only if the save
 * succeeded.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.view.View

class ShareDialogClickListener(
    private val index: Int,
    private val activity: ActivitySatelliteView
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> if (activity.facebookInterstitial != null) {
                activity.pendingAction = "btnShare"
                activity.facebookInterstitial!!.showAd()
            } else {
                if (activity.saveScreenshot(activity.capturedBitmap!!, "DalroNorApp"))
                    activity.shareScreenshot()
                activity.shareDialog.dismiss()
            }

            1 -> activity.shareDialog.dismiss()
        }
    }
}
