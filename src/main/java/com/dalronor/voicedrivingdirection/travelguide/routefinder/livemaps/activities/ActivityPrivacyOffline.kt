/*
 * Closes when the back arrow is tapped. Because BaseActivity.onCreate runs first, this screen also
 * asks for location permission and starts tracking on resume.
 */
package com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.activities

import android.os.Bundle
import android.view.View
import com.dalronor.voicedrivingdirection.travelguide.routefinder.livemaps.location.R

/**
 * Shows the privacy text, which the layout itself holds.
 */
class ActivityPrivacyOffline : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_privacy_offline

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        findViewById<View>(R.id.back_arrow).setOnClickListener { finish() }
    }
}
