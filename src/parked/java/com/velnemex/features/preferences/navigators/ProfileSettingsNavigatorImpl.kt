package com.velnemex.features.preferences.navigators

import android.app.Activity
import com.velnemex.SharedActivityContext
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.features.profile.navigators.GlobalSettingsNavigator

class ProfileSettingsNavigatorImpl :
    ProfileSettingsNavigator {

    /**
     * Throws if no activity is current, so calls must happen while a screen is shown.
     */
    private fun getActivity(): Activity = SharedActivityContext.getCurrentActivity()!!
    /**
     * The current activity must implement GlobalSettingsNavigator, or this cast throws
     * ClassCastException.
     */
    private fun getNavigator(): GlobalSettingsNavigator = getActivity() as GlobalSettingsNavigator

    override fun goToPrivacy() {
        // Privacy and CGU share one web view screen; the WebViewConfiguration value picks the
        // page.
        getNavigator().showWebview(WebViewConfiguration.PRIVACY)
    }

    override fun goToCGU() {
        getNavigator().showWebview(WebViewConfiguration.CGU)
    }

    override fun goToEmailSettings() {
        getNavigator().showEmailSettings()
    }

    override fun goToPasswordSettings() {
        getNavigator().showPasswordSettings()
    }

    override fun goToPaymentSettings() {
        // First argument keeps its default value
        getNavigator().showPaymentMethod(backToProfileHome = true)
    }

    override fun goToBack() {
        getNavigator().back()
    }
}
