/*
 * Navigation contract for the profile settings screen, covering legal pages, account settings and
 * back.
 */
package com.velnemex.features.preferences.navigators

interface ProfileSettingsNavigator {
    fun goToPrivacy()
    fun goToCGU()
    fun goToEmailSettings()
    fun goToPasswordSettings()
    fun goToPaymentSettings()
    fun goToBack()
}
