/*
 * Defines what the profile screen must offer its presenter (progress, login alert, deeplink and
 * social navigation, Facebook actions) and the row models it renders through showContent. Each row
 * model extends MenuItemData, which carries a rank, an optional style and a background flag. Most
 * rows fix their rank in the constructor: headers -3000, goal progress and market selector -2000,
 * dashboard -1000, social networks 4500, debug 5000. Buttons take a rank from the caller.
 */
package com.velnemex.features.profile.iviews

import android.text.SpannableStringBuilder
import android.view.View
import androidx.annotation.DrawableRes
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.ui.LottieJson
import com.velnemex.core.models.entities.ui.MenuItemStyle
import com.velnemex.core.models.entities.ui.ProfileMenuItem
import com.velnemex.core.models.entities.user.GenderType
import com.velnemex.data.model.api.MarketItem
import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.IView
import com.velnemex.features.home.listeners.ProfileItemListener
import com.velnemex.features.start.listeners.MarketSelectorListener

interface IProfileView : IView, IErrorView {

    fun showMustLogInAlert()

    fun showProfileProgress()

    fun hideProfileProgress()

    fun launchDeeplink(deeplink: Deeplink)

    /**
     * The page is described by both a deeplink URI and an HTTP URI; packageName defaults to null,
     * so callers may omit it.
     */
    fun openSocialNetworkPage(deeplinkUri: String, httpUri: String, packageName: String? = null)

    fun refreshAllTabs()

    fun goToStartHome()

    fun onItemSelected(profileMenuItem: ProfileMenuItem)

    /**
     * Open so that the anonymous and authenticated headers share one base type; both subclasses
     * pass -3000, so they always carry the same rank.
     */
    open class HeaderData(rank: Int) : MenuItemData(rank)

    data class HeaderAnonymousData(
        val onClickListener: View.OnClickListener,
    ) : HeaderData(-3000)

    data class HeaderAuthenticatedData(
        val genderType: GenderType?,
        val firstName: String?,
        val email: String,
        val photoUrl: String?,
        val currentGoalName: String?,
        val currentGoalIcon: LottieJson?,
        val currentGoalMessage: SpannableStringBuilder?,
        val hasFacebookIntegration: Boolean,
        val facebookOnClickListener: View.OnClickListener,
        val fallingStarsBackground: LottieJson?,
    ) : HeaderData(-3000)

    /**
     * The current step is a Float while the step count is an Int, so progress can sit between
     * whole steps, for example 2.5 of 4.
     */
    data class CurrentGoalProgressData(
        val currentGoalNbSteps: Int,
        val currentGoalCurrentStep: Float,
        val nextProgressText: SpannableStringBuilder,
        val currentGoalIcon: LottieJson?,
        val nextGoalIcon: LottieJson?,
        val onClickListener: View.OnClickListener
    ) : MenuItemData(-2000)

    /**
     * Shares rank -2000 with the goal progress row; both padding ids default to null.
     */
    class ProfileMarketSelectorData(
        val marketItems: List<MarketItem>,
        val dialogTitle: String?,
        val marketSelectorListener: MarketSelectorListener,
        val topPaddingId: Int? = null,
        val bottomPaddingId: Int? = null
    ) : MenuItemData(-2000)

    data class DashboardData(
        val inStore: String?,
        val online: String?,
        val total: String
    ) : MenuItemData(-1000)

    /**
     * Rank and style are passed straight through to MenuItemData, so a button's position relative
     * to the fixed-rank rows is set by the caller.
     */
    class ProfileButtonData(
        @DrawableRes val iconRes: Int,
        val label: String,
        rank: Int,
        style: MenuItemStyle,
        val onProfileItemListener: ProfileItemListener,
        val hasBadge: Boolean = false
    ) : MenuItemData(rank, style)

    /**
     * The first two networks are required and the third defaults to null.
     */
    class ProfileSocialNetworksData(
        val firstSocialNetwork: SocialNetworkItem,
        val secondSocialNetwork: SocialNetworkItem,
        val thirdSocialNetwork: SocialNetworkItem? = null,
    ) : MenuItemData(4500)

    /**
     * Does not extend MenuItemData; it appears only as a field of ProfileSocialNetworksData.
     */
    data class SocialNetworkItem(
        @DrawableRes val iconResId: Int,
        val onClickListener: View.OnClickListener,
    )

    class ProfileDebugData(
        val version: String,
        val buildType: String,
    ) : MenuItemData(5000)

    fun showContent(dataList:List<MenuItemData>)

    fun goToFacebookSettings()

    fun authorizeFacebook()

    /**
     * Style and disableBackground are vars, so they can still change after a row is built; they
     * default to null and false.
     */
    abstract class MenuItemData(
        val rank: Int,
        var style: MenuItemStyle? = null,
        var disableBackground: Boolean = false
    )

}
