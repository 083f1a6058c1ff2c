/*
 * Lists the screens that settings fragments can ask their host to open, plus the inherited header
 * title call.
 */
package com.velnemex.ui.feature.profile

interface SettingsNavigator : HeaderNavigator {
    fun showPasswordSettings()
    fun showEmailSettings()
    fun showCharitySettings(backToProfileHome: Boolean)

    fun showBacsBankAccountSettings(backToProfileHome: Boolean)
    /**
     * Callers that omit the flag get true.
     */
    fun showPaymentMethod(backToProfileHome: Boolean = true)

    fun showForgotPassword(origin: String)

    fun showSepaBankAccountSettings(backToProfileHome: Boolean)

    fun showVenmoSettings(backToProfileHome: Boolean)
}
