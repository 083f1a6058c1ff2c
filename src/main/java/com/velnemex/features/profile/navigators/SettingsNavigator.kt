/*
 * Declares the settings navigation contract; SettingsNavigatorImpl fulfils each call by forwarding
 * it to the current activity's GlobalSettingsNavigator.
 */
package com.velnemex.features.profile.navigators

interface SettingsNavigator {
    fun navigateToPersonalInformation()
    fun navigateToPaymentMethod()
    fun navigateToFacebookConnect()
    fun navigateToPrivacySettings()
    fun navigateToExplorerSettings()
    fun navigateToStartHome()
    fun navigateToCommunicationPreferences()
    fun navigateToManualAppearance()
}
