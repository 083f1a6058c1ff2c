/*
 * Navigation contract for the password settings screen: forgot-password or back.
 */
package com.velnemex.features.preferences.navigators

interface PasswordSettingsNavigator {
    fun goToForgotPassword()
    fun goToBack()
}
