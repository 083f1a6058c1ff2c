/*
 * Navigation contract for the forgot-password screen, with one exit back to settings.
 */
package com.velnemex.features.preferences.navigators

interface ForgotPasswordNavigator {
    fun backToSettings()
}
