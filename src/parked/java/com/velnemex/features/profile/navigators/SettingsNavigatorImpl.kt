/*
 * Implements SettingsNavigator by forwarding each call to the current activity, cast to
 * GlobalSettingsNavigator on every access. Most calls map to a show method of a similar name, but
 * privacy settings open showPrivateConsent, explorer settings open showExplorer and communication
 * preferences open showNotificationCenter.
 */
package com.velnemex.features.profile.navigators

import android.app.Activity
import com.velnemex.SharedActivityContext

class SettingsNavigatorImpl : SettingsNavigator {

    /**
     * Throws if no activity is current; the cast below throws if that activity does not implement
     * GlobalSettingsNavigator.
     */
    private val activity: Activity
        get() = SharedActivityContext.currentActivity!!

    private val navigator: GlobalSettingsNavigator
        get() = this.activity as GlobalSettingsNavigator

    override fun navigateToPersonalInformation() =
        this.navigator.showPersonalInformation()

    override fun navigateToPaymentMethod() =
        this.navigator.showPaymentMethod()

    override fun navigateToFacebookConnect() =
        this.navigator.showFacebookConnect()

    override fun navigateToPrivacySettings() =
        this.navigator.showPrivateConsent()

    override fun navigateToExplorerSettings() =
        this.navigator.showExplorer()

    override fun navigateToStartHome() =
        this.navigator.showStartHome()

    override fun navigateToCommunicationPreferences() =
        this.navigator.showNotificationCenter()

    override fun navigateToManualAppearance() {
        this.navigator.showManualAppearance()
    }
}
