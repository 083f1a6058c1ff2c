package com.velnemex.ui.feature.profile.home.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.velnemex.sparrow.R

/**
 * The defaults make up the normal style. The presets override only the text and icon colors, so
 * every style shares the same divider color.
 */
data class MenuItemStyle(
    @ColorRes val textColorRes: Int = 2131099825,
    @ColorRes val iconColorRes: Int = 2131099825,
    @ColorRes val dividerColorRes: Int = 2131099727,
    @DrawableRes val customBackground: Int? = null,
) {
    companion object {
        fun normal() = MenuItemStyle()
        fun shiny() = MenuItemStyle(
            textColorRes = 2131099749,
            iconColorRes = 2131099749,
            customBackground = R.drawable.background_velnemex_club_button
        )

        fun highlighted() = MenuItemStyle(
            textColorRes = 2131099919,
            iconColorRes = 2131099919
        )
    }
}
