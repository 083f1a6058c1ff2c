/*
 * Navigates away from the password settings screen by acting on the activity stored in
 * SharedActivityContext at call time. Forgot-password is handed to that activity's
 * SettingsNavigator, tagged with the password origin value. Back simulates a back press.
 */
package com.velnemex.features.preferences.navigators

import android.app.Activity
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.ui.feature.application.SharedActivityContext
import com.velnemex.ui.feature.profile.SettingsNavigator

class PasswordSettingsNavigatorImpl :
    PasswordSettingsNavigator {

    /**
     * The !! throws NullPointerException when SharedActivityContext.currentActivity is null at
     * call time.
     */
    private fun getActivity(): Activity = SharedActivityContext.currentActivity!!
    /**
     * The current activity must implement SettingsNavigator, or this cast throws
     * ClassCastException.
     */
    private fun getGlobalNavigator(): SettingsNavigator = getActivity() as SettingsNavigator

    override fun goToForgotPassword() {
        // Uses the password origin value, while the email settings navigator passes the email
        // origin to the same call.
        getGlobalNavigator().showForgotPassword(TrackingEventType.Action.Profile.ClickOnForgotPassword.Origin.Password.value)
    }

    override fun goToBack() {
        getActivity().onBackPressed()
    }
}
