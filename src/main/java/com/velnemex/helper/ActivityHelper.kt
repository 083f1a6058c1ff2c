/*
 * Starts activities in three ways: from a given activity with custom enter and exit animations, to
 * open this app's system settings page, or from the current activity with an implicit view intent
 * for a URL.
 */
package com.velnemex.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.AnimRes
import androidx.core.app.ActivityOptionsCompat
import com.velnemex.ui.feature.application.SharedActivityContext

object ActivityHelper {
    @JvmStatic
    fun startActivityWithAnimation(
        activity: Activity,
        intent: Intent,
        @AnimRes inAnimation: Int,
        @AnimRes outAnimation: Int
    ) {
        // The two animation resources go into an options bundle that is passed along with the
        // intent.
        val optionsCompat = ActivityOptionsCompat.makeCustomAnimation(
            activity,
            inAnimation,
            outAnimation
        )
        activity.startActivity(intent, optionsCompat.toBundle())
    }

    fun launchAppSettingsActivity(activity: Activity) {
        // A package-scheme URI naming this app selects its own details page in system settings.
        val instanceIntent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )
        activity.startActivity(instanceIntent)
    }

    /**
     * Provides the standard way to launch an implicit activity
     * to view the [url]
     */
    fun launchActionView(url: String) {
        val activity = SharedActivityContext.currentActivity
        val launchIntent = Intent(Intent.ACTION_VIEW)
        launchIntent.data = Uri.parse(url)
        // Throws when SharedActivityContext holds no current activity.
        activity!!.startActivity(launchIntent)
    }
}
