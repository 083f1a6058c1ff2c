/*
 * Defines the keys that identify entries of the profile menu, each with an integer rank, and turns
 * each key into a displayable ProfileMenuItem. The fixed keys fall into three sealed groups:
 * private items, public items and club sub-items. CustomKey is the only open kind and carries its
 * own rank and deeplink. The companion's list functions return each fixed group, and
 * createProfileMenuItemFromKey attaches a title resource and an icon to a key, returning null for
 * a CustomKey.
 */
package com.velnemex.ui.feature.profile.home.model

import com.velnemex.data.model.api.DrawerIcon
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.sparrow.R
import com.velnemex.sparrow.utils.StringSource

/**
 * Every fixed rank in this file is distinct across all three groups, from 0 up to 720, with gaps
 * left between values.
 */
sealed class ProfileMenuItemKey(val rank: Int) {

    /**
     * CustomKey is a plain class rather than a data object, so two instances with the same rank
     * and deeplink are not equal. It also matches no branch in createProfileMenuItemFromKey, so
     * the function returns null for it. Nothing checks its rank against the fixed ranks.
     */
    class CustomKey(
        rank: Int,
        val deeplink: Deeplink,
    ) : ProfileMenuItemKey(rank = rank)

    companion object {

        /**
         * Each call builds a new list, ordered by ascending rank (600, then 700).
         */
        fun publicValues(): List<PublicItem> = listOf(PublicItem.Help, PublicItem.PrivacyPolicy)

        /**
         * The list order matches ascending rank, from VelnemexClub (50) to Explorer (720), and
         * holds every PrivateItem object.
         */
        fun privateValues(): List<PrivateItem> = listOf(
            PrivateItem.VelnemexClub,
            PrivateItem.PersonalInformation,
            PrivateItem.Payment,
            PrivateItem.PromoCode,
            PrivateItem.FacebookSettings,
            PrivateItem.Display,
            PrivateItem.ContactPreferences,
            PrivateItem.ConsentSettings,
            PrivateItem.PrivacyChoicesPortal,
            PrivateItem.Logout,
            PrivateItem.Explorer
        )

        /**
         * Ordered 0, 1, 2, the same as the ranks of the three club items.
         */
        fun velnemexClubValues(): List<VelnemexClubItem> = listOf(VelnemexClubItem.ClubAdvantages, VelnemexClubItem.HowItWork, VelnemexClubItem.LearnMore)

        /**
         * The branches compare by equality, and each fixed key is a singleton data object, so each
         * one hits exactly one branch. The else branch means a newly added object with no branch
         * compiles without error and silently maps to null.
         */
        fun createProfileMenuItemFromKey(key: ProfileMenuItemKey): ProfileMenuItem? = when (key) {
            // Help and VelnemexClub take their icons from DrawerIcon, while the others use
            // drawables. Titles come from com.velnemex.R, but the drawables come from the
            // separately imported R.
            PublicItem.Help -> ProfileMenuItem(
                key = key,
                title = StringSource.Res(com.velnemex.R.string.drawer_help_label),
                iconRes = DrawerIcon.HELP.imageResId
            )

            PublicItem.PrivacyPolicy -> ProfileMenuItem(
                key = key,
                title = StringSource.Res(com.velnemex.R.string.profile_privacy_button),
                iconRes = R.drawable.ic_cookie
            )

            VelnemexClubItem.ClubAdvantages -> ProfileMenuItem(
                key = key,
                title = StringSource.Res(com.velnemex.R.string.velnemex_club_menu_advantages_button),
                iconRes = R.drawable.ic_trophy
            )

            VelnemexClubItem.HowItWork -> ProfileMenuItem(
                key = key,
                title = StringSource.Res(com.velnemex.R.string.velnemex_club_menu_how_it_works_button),
                iconRes = R.drawable.ic_arrow_path
            )

            VelnemexClubItem.LearnMore -> ProfileMenuItem(
                key = key,
                title = StringSource.Res(com.velnemex.R.string.velnemex_club_menu_read_more_button),
                iconRes = R.drawable.ic_link
            )

            PrivateItem.VelnemexClub -> ProfileMenuItem(
                key = key,
                title = StringSource.Res(com.velnemex.R.string.drawer_velnemex_club_label),
                iconRes = DrawerIcon.VELNEMEX_CLUB.imageResId
            )

            PrivateItem.PersonalInformation -> ProfileMenuItem(
                key = key,
                title = StringSource.Res(com.velnemex.R.string.settings_profile_button),
                iconRes = R.drawable.ic_id
            )

            PrivateItem.Payment -> ProfileMenuItem(
                key = key,
                title = StringSource.Res(com.velnemex.R.string.settings_payment_method_button),
                iconRes = R.drawable.ic_wallet
            )

            PrivateItem.PromoCode -> ProfileMenuItem(
                key = key,
                title = StringSource.Res(com.velnemex.R.string.settings_addcode_button),
                iconRes = R.drawable.ic_promocode
            )

            // The same ic_link icon is used for LearnMore.
            PrivateItem.FacebookSettings -> ProfileMenuItem(
                key = key,
                title = StringSource.Res(com.velnemex.R.string.settings_facebook_button),
                iconRes = R.drawable.ic_link
            )

            PrivateItem.Display -> ProfileMenuItem(
                key = key,
                title = StringSource.Res(com.velnemex.R.string.settings_appearance_button),
                iconRes = R.drawable.ic_display
            )

            PrivateItem.ContactPreferences -> ProfileMenuItem(
                key = key,
                title = StringSource.Res(com.velnemex.R.string.communication_preferences_label),
                iconRes = R.drawable.ic_ellipsis_horizontal_bubble
            )

            PrivateItem.ConsentSettings -> ProfileMenuItem(
                key = key,
                title = StringSource.Res(com.velnemex.R.string.settings_privacy_settings_button),
                iconRes = R.drawable.ic_check_shield
            )

            // This item shares ic_check_shield with ConsentSettings, so only the title tells the
            // two apart.
            PrivateItem.PrivacyChoicesPortal -> ProfileMenuItem(
                key = key,
                title = StringSource.Res(com.velnemex.R.string.one_trust_your_privacy_choices_button),
                iconRes = R.drawable.ic_check_shield
            )

            PrivateItem.Logout -> ProfileMenuItem(
                key = key,
                title = StringSource.Res(com.velnemex.R.string.settings_logout_button),
                iconRes = R.drawable.ic_logout
            )

            PrivateItem.Explorer -> ProfileMenuItem(
                key = key,
                title = StringSource.Res(com.velnemex.R.string.settings_admin_button),
                iconRes = R.drawable.ic_sort
            )

            else -> null
        }
    }

    /**
     * VelnemexClub (50) sits far below the others, which start at 500. This keeps it first in
     * ascending order.
     */
    sealed class PrivateItem(rank: Int) : ProfileMenuItemKey(rank = rank) {

        data object VelnemexClub : PrivateItem(rank = 50)

        data object PersonalInformation : PrivateItem(rank = 500)

        data object Payment : PrivateItem(rank = 510)

        data object PromoCode : PrivateItem(rank = 515)

        data object FacebookSettings : PrivateItem(rank = 520)

        data object Display : PrivateItem(rank = 530)

        data object ContactPreferences : PrivateItem(rank = 540)

        data object ConsentSettings : PrivateItem(rank = 650)

        data object PrivacyChoicesPortal : PrivateItem(rank = 660)

        data object Logout : PrivateItem(rank = 710)

        data object Explorer : PrivateItem(rank = 720)
    }

    /**
     * Public ranks fall between private ranks. Help (600) lands between ContactPreferences (540)
     * and ConsentSettings (650), and PrivacyPolicy (700) lands between PrivacyChoicesPortal (660)
     * and Logout (710).
     */
    sealed class PublicItem(rank: Int) : ProfileMenuItemKey(rank = rank) {

        data object Help : PublicItem(rank = 600)

        data object PrivacyPolicy : PublicItem(rank = 700)
    }

    /**
     * Ranks 0 to 2 are below every private or public rank. In a merged list, these items would
     * come before VelnemexClub (50).
     */
    sealed class VelnemexClubItem(rank: Int) : ProfileMenuItemKey(rank = rank) {

        data object ClubAdvantages : VelnemexClubItem(rank = 0)

        data object HowItWork : VelnemexClubItem(rank = 1)

        data object LearnMore : VelnemexClubItem(rank = 2)
    }
}
