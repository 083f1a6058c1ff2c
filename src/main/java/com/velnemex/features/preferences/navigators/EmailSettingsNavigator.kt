/*
 * Navigation contract for the email settings screen: forgot-password or back.
 */
package com.velnemex.features.preferences.navigators

interface EmailSettingsNavigator {
    fun goToForgotPassword()
    fun goToBack()
}
