/*
 * Declares the contract for building the settings screen's view data. Each clickable element takes
 * its click handler as a lambda, so the builder only assembles display data and the caller decides
 * what a click does.
 */
package com.velnemex.features.profile.builders

import com.velnemex.features.profile.data.ProfileViewData

interface SettingsViewDataBuilder {
    fun buildIllustrationHeader(): ProfileViewData.IllustrationHeader
    fun buildMarketSelector(action: () -> Unit): ProfileViewData.MarketSelector
    fun buildPersonalInformationMenuItem(action: () -> Unit): ProfileViewData.MenuItem
    fun buildPaymentMethodMenuItem(action: () -> Unit): ProfileViewData.MenuItem
    fun buildFacebookConnectMenuItem(action: () -> Unit): ProfileViewData.MenuItem
    fun buildPrivacySettingsMenuItem(action: () -> Unit): ProfileViewData.MenuItem
    fun buildCommunicationPreferencesMenuItem(action: () -> Unit): ProfileViewData.MenuItem
    fun buildManualAppearanceMenuItem(action: () -> Unit): ProfileViewData.MenuItem
    fun buildExplorerMenuItem(action: () -> Unit): ProfileViewData.MenuItem
    /**
     * Logout is returned as a LabelButton, not as a MenuItem like the other entries.
     */
    fun buildLogoutButton(action: () -> Unit): ProfileViewData.LabelButton
}
