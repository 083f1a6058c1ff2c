/*
 * Supplies the Help screen's header and menu rows. Each entry pairs a fixed icon and title
 * resource with the caller's click action. Every menu builder delegates to one private helper, so
 * all rows have the same shape and differ only in their resources and action.
 */
package com.velnemex.ui.feature.profile.help.home.presenter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velnemex.sparrow.R
import com.velnemex.ui.feature.profile.help.home.model.ProfileViewData

/**
 * Icons and the header image come from com.velnemex.sparrow.R, titles from com.velnemex.R. Both
 * are plain Ints, so taking one from the other R class still compiles but resolves to a different
 * resource.
 */
class HelpViewDataBuilderImpl : HelpViewDataBuilderContract {

    /**
     * The header carries only an image resource; the layout that renders it decides its height and
     * placement.
     */
    override fun buildIllustrationHeader(): ProfileViewData.IllustrationHeader {
        return ProfileViewData.IllustrationHeader(iconRes = R.drawable.img_help)
    }

    override fun buildHowItWorksMenuItem(action: () -> Unit): ProfileViewData.MenuItem =
        buildMenuItem(
            iconRes = R.drawable.ic_transparency,
            titleStringResId = com.velnemex.R.string.help_how_it_works_button,
            actionOnClick = action
        )

    override fun buildHelpCenterMenuItem(action: () -> Unit): ProfileViewData.MenuItem =
        buildMenuItem(
            iconRes = R.drawable.ic_lifeboy,
            titleStringResId = com.velnemex.R.string.help_help_center_button,
            actionOnClick = action
        )

    override fun buildCGUMenuItem(action: () -> Unit): ProfileViewData.MenuItem =
        buildMenuItem(
            iconRes = R.drawable.ic_books,
            titleStringResId = com.velnemex.R.string.help_cgu_button,
            actionOnClick = action
        )

    override fun buildPrivacyMenuItem(action: () -> Unit): ProfileViewData.MenuItem =
        buildMenuItem(
            iconRes = R.drawable.ic_cookie,
            titleStringResId = com.velnemex.R.string.help_privacy_button,
            actionOnClick = action
        )

    /**
     * Despite the method name, the title comes from the licenses string resource.
     */
    override fun buildLibrariesMenuItem(action: () -> Unit): ProfileViewData.MenuItem =
        buildMenuItem(
            iconRes = R.drawable.ic_libraries,
            titleStringResId = com.velnemex.R.string.help_licenses_button,
            actionOnClick = action
        )

    /**
     * The helper passes titleStringResId to MenuItem as titleRes. It never sets badgeIsVisible, so
     * every row built here keeps whatever default MenuItem declares for it.
     */
    private fun buildMenuItem(
        @DrawableRes iconRes: Int,
        @StringRes titleStringResId: Int,
        actionOnClick: () -> Unit
    ) =
        ProfileViewData.MenuItem(
            iconRes = iconRes,
            titleRes = titleStringResId,
            actionOnClick = actionOnClick
        )

}
