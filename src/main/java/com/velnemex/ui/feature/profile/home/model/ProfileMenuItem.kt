package com.velnemex.ui.feature.profile.home.model

import androidx.annotation.DrawableRes
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData

data class ProfileMenuItem(
    val key: ProfileMenuItemKey,
    @StringSourceData val title: StringSource,
    @DrawableRes val iconRes: Int
) {
    /**
     * Recomputed from key on each read and left out of equals and copy. Only VelnemexClub and
     * Logout differ from the normal style.
     */
    val style: MenuItemStyle
        get() {
            return when (key) {
                ProfileMenuItemKey.PrivateItem.VelnemexClub -> MenuItemStyle.shiny()
                ProfileMenuItemKey.PrivateItem.Logout -> MenuItemStyle.highlighted()
                else -> MenuItemStyle.normal()
            }
        }
}
