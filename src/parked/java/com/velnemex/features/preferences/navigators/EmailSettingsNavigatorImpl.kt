package com.velnemex.features.preferences.navigators

import android.app.Activity
import com.velnemex.SharedActivityContext
import com.velnemex.features.profile.navigators.GlobalSettingsNavigator

class EmailSettingsNavigatorImpl :
    EmailSettingsNavigator {

    /**
     * Throws if no activity is current, so calls must happen while a screen is shown.
     */
    private fun getActivity(): Activity = SharedActivityContext.getCurrentActivity()!!
    /**
     * The current activity must implement GlobalSettingsNavigator, or this cast throws
     * ClassCastException.
     */
    private fun getGlobalNavigator(): GlobalSettingsNavigator = getActivity() as GlobalSettingsNavigator

    override fun goToForgotPassword() {
        getGlobalNavigator().showForgotPassword()
    }

    override fun goToBack() {
        getGlobalNavigator().back()
    }
}
