/*
 * Sealed row models for a profile or help list, one subclass per row kind. Click behaviour travels
 * inside each row as a lambda, and icons and texts are given as resource ids.
 */
package com.velnemex.ui.feature.profile.help.home.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class ProfileViewData {
    data class IllustrationHeader(@DrawableRes val iconRes: Int) : ProfileViewData()

    /**
     * heightRes carries no annotation, so nothing checks at lint time that it is a dimension id.
     */
    data class Space(val heightRes: Int) : ProfileViewData()

    data class MarketSelector(
        val countryName: String,
        @DrawableRes val countryFlag: Int,
        val actionOnClick: () -> Unit
    ) : ProfileViewData()

    data class LabelButton(
        @DrawableRes val iconRes: Int,
        val title: String,
        val actionOnClick: () -> Unit
    ) : ProfileViewData()

    data class MenuItem(
        @DrawableRes val iconRes: Int,
        @StringRes val titleRes: Int,
        val actionOnClick: () -> Unit,
        val badgeIsVisible: Boolean = false
    ) : ProfileViewData()
}
