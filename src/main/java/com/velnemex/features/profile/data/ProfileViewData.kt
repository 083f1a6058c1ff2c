/*
 * Defines the fixed set of row models a profile-style screen can render, each holding resource ids
 * and text and, for clickable rows, a click callback for the renderer to invoke.
 */
package com.velnemex.features.profile.data

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

sealed class ProfileViewData {

    data class IllustrationHeader(@DrawableRes val iconRes: Int) : ProfileViewData()

    /**
     * The badge stays hidden unless a caller passes true.
     */
    data class MenuItem(@DrawableRes val iconRes: Int, val title: String, val actionOnClick: () -> Unit, val badgeIsVisible: Boolean = false) : ProfileViewData()

    data class VersionFooter(val versionName: String): ProfileViewData()

    data class Space(@DimenRes val heightRes: Int): ProfileViewData()

    data class MarketSelector(val countryName: String, @DrawableRes val countryFlag: Int, val actionOnClick: () -> Unit): ProfileViewData()

    data class LabelButton(@DrawableRes val iconRes: Int, val title: String, val actionOnClick: () -> Unit): ProfileViewData()

}
