/*
 * Turns drawable and string resource ids into settings-screen view data, resolving text through
 * the injected string provider at build time. Most entries go through one private helper that
 * pairs an icon with a localized title and the caller's click lambda. The market selector and the
 * logout button are assembled directly. The market selector is the only entry that reads the
 * current market, so it depends on a market already being set.
 */
package com.velnemex.features.profile.builders

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velnemex.R
import com.velnemex.core.managers.IMarketHandler
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.features.profile.data.ProfileViewData

class SettingsViewDataBuilderImpl(
    private val marketHandler: IMarketHandler,
    private val stringProvider: IStringProvider
) : SettingsViewDataBuilder {
    /**
     * The header holds only an icon, so no string is resolved here.
     */
    override fun buildIllustrationHeader() =
        ProfileViewData.IllustrationHeader(iconRes = R.drawable.ic_settings)

    /**
     * Reads the current market twice, once for its country-name resource and once for its flag. If
     * getMarket() returns null, the !! throws a NullPointerException, so this must only be called
     * once a market exists.
     */
    override fun buildMarketSelector(action: () -> Unit) =
        ProfileViewData.MarketSelector(
            countryName = stringProvider.getString(marketHandler.getMarket()!!.countryName),
            countryFlag = marketHandler.getMarket()!!.flag,
            actionOnClick = action,
        )

    override fun buildPersonalInformationMenuItem(action: () -> Unit) =
        buildMenuItem(
            iconResourceId = R.drawable.ic_settings_profile_information,
            textResourceId = R.string.settings_profile_button,
            action = action
        )

    override fun buildPaymentMethodMenuItem(action: () -> Unit) =
        buildMenuItem(
            iconResourceId = R.drawable.ic_settings_refund,
            textResourceId = R.string.settings_payment_method_button,
            action = action
        )

    override fun buildFacebookConnectMenuItem(action: () -> Unit) =
        buildMenuItem(
            iconResourceId = R.drawable.ic_settings_facebook,
            textResourceId = R.string.settings_facebook_button,
            action = action
        )

    override fun buildPrivacySettingsMenuItem(action: () -> Unit) =
        buildMenuItem(
            iconResourceId = R.drawable.ic_settings_privacy_settings,
            textResourceId = R.string.settings_privacy_settings_button,
            action = action
        )

    override fun buildCommunicationPreferencesMenuItem(action: () -> Unit) =
        buildMenuItem(
            iconResourceId = R.drawable.ic_communication_preferences,
            textResourceId = R.string.communication_preferences_label,
            action = action
        )

    override fun buildManualAppearanceMenuItem(action: () -> Unit) =
        buildMenuItem(
            iconResourceId = R.drawable.ic_settings_appearance,
            textResourceId = R.string.settings_appearance_button,
            action = action
        )

    override fun buildExplorerMenuItem(action: () -> Unit) =
        buildMenuItem(
            iconResourceId = R.drawable.ic_settings_admin,
            textResourceId = R.string.settings_admin_button,
            action = action
        )

    /**
     * Built directly rather than through buildMenuItem because it produces a LabelButton; its
     * title is resolved the same way as the menu items' titles.
     */
    override fun buildLogoutButton(action: () -> Unit) =
        ProfileViewData.LabelButton(
            iconRes = R.drawable.ic_logout,
            title = stringProvider.getString(R.string.settings_logout_button),
            actionOnClick = action
        )

    /**
     * Every menu builder above calls this helper, and none of them passes badgeIsVisible, so every
     * item built here has its badge hidden. Titles are resolved when the item is built, so a
     * language change needs a rebuild to show up.
     */
    private fun buildMenuItem(
        @DrawableRes
        iconResourceId: Int,
        @StringRes
        textResourceId: Int,
        badgeIsVisible: Boolean = false,
        action: () -> Unit
    ) =
        ProfileViewData.MenuItem(
            iconRes = iconResourceId,
            title = stringProvider.getString(textResourceId),
            badgeIsVisible = badgeIsVisible,
            actionOnClick = action
        )
}
