/*
 * Builds the help screen's view data from drawable and string resource ids, resolving text through
 * the string provider when each item is built. The four menu entries share a private helper that
 * pairs an icon, a localized label and the caller's click lambda. The footer combines the
 * application name with the version name from the build properties.
 */
package com.velnemex.features.profile.builders

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velnemex.R
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.features.profile.data.ProfileViewData
import com.velnemex.helpers.AppBuildPropertiesProvider

class HelpViewDataBuilderImpl(
    private val stringProvider: IStringProvider,
    private val buildPropertiesProvider: AppBuildPropertiesProvider
) : HelpViewDataBuilder {
    override fun buildIllustrationHeader() =
        ProfileViewData.IllustrationHeader(drawable = R.drawable.ic_help)

    override fun buildHowItWorksMenuItem(action: () -> Unit) =
        buildMenuItem(
            iconResourceId = R.drawable.ic_light_bulb,
            textResourceId = R.string.help_how_it_works_button,
            action = action
        )

    override fun buildHelpCenterMenuItem(action: () -> Unit) =
        buildMenuItem(
            iconResourceId = R.drawable.ic_help_help_center,
            textResourceId = R.string.help_help_center_button,
            action = action
        )

    override fun buildCGUMenuItem(action: () -> Unit) =
        buildMenuItem(
            iconResourceId = R.drawable.ic_help_conditions,
            textResourceId = R.string.help_cgu_button,
            action = action
        )

    override fun buildPrivacyMenuItem(action: () -> Unit) =
        buildMenuItem(
            iconResourceId = R.drawable.ic_help_privacy,
            textResourceId = R.string.help_privacy_button,
            action = action
        )

    /**
     * Unlike the settings builder's helper, this one takes no badge flag; each item is only an
     * icon, text and action.
     */
    private fun buildMenuItem(
        @DrawableRes
        iconResourceId: Int,
        @StringRes
        textResourceId: Int,
        action: () -> Unit
    ) =
        ProfileViewData.MenuItem(
            drawable = iconResourceId,
            text = stringProvider.getString(textResourceId),
            action = action
        )

    /**
     * The version label string is used as a format pattern, with the application name and the
     * version name as its two arguments, in that order.
     */
    override fun buildVersionFooter() =
        ProfileViewData.VersionFooter(
            text = stringProvider
                .getString(R.string.help_settings_version_label,
                           stringProvider.getString(R.string.application_name),
                           buildPropertiesProvider.getVersionName())
        )
}
