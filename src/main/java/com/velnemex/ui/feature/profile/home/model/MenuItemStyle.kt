/*
 * Holds the color and background resources for a profile menu item, with factory presets for the
 * default, shiny and highlighted looks.
 */
package com.velnemex.ui.feature.profile.home.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.velnemex.sparrow.R

data class MenuItemStyle(
    @ColorRes val textColorRes: Int = R.color.contentSecondary,
    @ColorRes val iconColorRes: Int = R.color.contentSecondary,
    @ColorRes val dividerColorRes: Int = R.color.borderPrimary,
    @DrawableRes val customBackground: Int? = null,
) {
    companion object {
        fun normal() = MenuItemStyle()
        /**
         * Uses club colors and a custom background, while the divider keeps its default color.
         */
        fun shiny() = MenuItemStyle(
            textColorRes = R.color.clubContentPrimary,
            iconColorRes = R.color.clubContentPrimary,
            customBackground = R.drawable.background_velnemex_club_button
        )

        /**
         * Recolors only the text and icon with the error color and adds no background.
         */
        fun highlighted() = MenuItemStyle(
            textColorRes = R.color.errorPrimary,
            iconColorRes = R.color.errorPrimary
        )
    }
}
