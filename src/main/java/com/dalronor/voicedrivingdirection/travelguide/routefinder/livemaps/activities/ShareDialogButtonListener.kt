/*
 * Handles clicks on the two buttons of the screenshot share dialog, casting the target to
 * ActivityShareMapScreenShot. The share button either defers to an interstitial by setting
 * pendingAction "btnShare" or saves and shares at once, and the cancel button closes the dialog.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.graphics.Bitmap
import android.view.View

import app.settings.AdUnitIds

// Action 0 handles the dialog's share button, action 1 its cancel button.
class ShareDialogButtonListener(private val action: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val shot = target as ActivityShareMapScreenShot
                shot.shareRequested = true
                // With an ad manager present, the save and share wait for onAdFinished, and this
                // returns before touching the dialog.
                if (shot.facebookInterstitial != null) {
                    shot.setPendingAction("btnShare")
                    shot.facebookInterstitial!!.showAd()
                    return
                }
                val bitmap: Bitmap = shot.screenshot!!
                if (shot.saveScreenshot(bitmap, "DalroNorApp"))
                    shot.shareImage()
                shot.dialog.dismiss()
            }
            1 -> {
                (target as ActivityShareMapScreenShot).onAdClosed(AdUnitIds.Companion.fbInterstitial3Id, AdUnitIds.Companion.admobInterstitial3Id)
                (target as ActivityShareMapScreenShot).dialog.dismiss()
            }
        }
    }
}
