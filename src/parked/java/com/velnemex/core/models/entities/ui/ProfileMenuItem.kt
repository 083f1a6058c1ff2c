/*
 * Lists the profile menu entries, each with a rank, and picks a title, icon and MenuItemStyle for
 * each entry in exhaustive when blocks. Titles are read from string resources through the app
 * context each time getTitle is called.
 */
package com.velnemex.core.models.entities.ui

import androidx.annotation.DrawableRes
import com.velnemex.R
import com.velnemex.extensions.getAppContext

enum class ProfileMenuItem(val rank: Int) {
    VELNEMEX_CLUB(50),
    SETTINGS(500),
    HELP(600),
    PRIVACY_POLICY(700);

    fun getTitle(): String {
        val context = getAppContext()
        return when (this) {
            SETTINGS -> context.getString(R.string.drawer_settings_label)
            HELP -> context.getString(R.string.drawer_help_label)
            VELNEMEX_CLUB -> context.getString(R.string.drawer_velnemex_club_label)
            PRIVACY_POLICY -> context.getString(R.string.profile_privacy_button)
        }
    }

    @DrawableRes
    fun getIcon(): Int {
        return when (this) {
            SETTINGS -> DrawerIcon.SETTINGS.imageResId
            HELP -> DrawerIcon.HELP.imageResId
            VELNEMEX_CLUB -> DrawerIcon.VELNEMEX_CLUB.imageResId
            // PRIVACY_POLICY takes its icon directly from a drawable, while the others reuse
            // DrawerIcon image ids.
            PRIVACY_POLICY -> R.drawable.ic_help_privacy
        }
    }

    fun getStyle(): MenuItemStyle {
        return when (this) {
            SETTINGS -> MenuItemStyle.NORMAL
            HELP -> MenuItemStyle.NORMAL
            // VELNEMEX_CLUB is the only item with the SHINY style.
            VELNEMEX_CLUB -> MenuItemStyle.SHINY
            PRIVACY_POLICY -> MenuItemStyle.NORMAL
        }
    }

    companion object {
        @JvmStatic
        fun publicValues(): List<ProfileMenuItem> {
            // This order is not rank order: VELNEMEX_CLUB has the lowest rank but comes third.
            return listOf(SETTINGS, HELP, VELNEMEX_CLUB, PRIVACY_POLICY)
        }

        @JvmStatic
        fun adminValues() = emptyList<ProfileMenuItem>()
    }
}
