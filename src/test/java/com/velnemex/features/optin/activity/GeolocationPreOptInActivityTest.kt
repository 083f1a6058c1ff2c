/*
 * Drives the location pre-opt-in screen under Robolectric through its two buttons and checks how
 * it closes. Each test builds and sets up the activity, clicks one button, then idles the main
 * looper so that any work the click posted has run before the assertions read the finishing state,
 * the result code or the stored dismissal date.
 */
package com.velnemex.features.optin.activity

import android.Manifest
import android.view.View
import com.velnemex.R
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class GeolocationPreOptInActivityTest {

    @Test
    fun `dismissing the location prompt remembers when and says so to the caller`() {
        // setup() takes the activity through create, start and resume, so its layout and buttons
        // exist before findViewById runs.
        val activity = Robolectric.buildActivity(GeolocationPreOptInActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.pre_opt_in_dismiss_button).performClick()
        // Without this, work that the click posts to the main looper may not have run yet, and the
        // assertions would see the screen as it was before the click.
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
        assertEquals(GeolocationPreOptInActivity.RESULT_DISMISSED, shadowOf(activity).resultCode)
        // Only a non-null date is required here, not a particular value; it is read through the
        // application store's data store with two get() calls.
        assertTrue(ApplicationStore.getInstance().dataStore.locationPreOptInDismissedDate.get().get() != null)
    }

    @Test
    fun `authorising when the permission is already held just closes the prompt`() {
        val activity = Robolectric.buildActivity(GeolocationPreOptInActivity::class.java).setup().get()
        // The permissions are granted after setup but before the click, so they are held when the
        // authorise button is handled; this test checks only that the screen finishes, not its
        // result code.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        activity.findViewById<View>(R.id.pre_opt_in_authorize_button).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
    }
}
