/*
 * Defines the contract between a profile presenter and its screen: the presenter builds
 * MenuItemData rows and passes them to showContent, and calls the other methods to toggle
 * progress, navigate or prompt for login. Each row subtype fixes its own rank, except
 * ProfileButtonData, whose rank comes from the caller.
 */
package com.velnemex.features.profile

import android.text.SpannableStringBuilder
import android.view.View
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
    /**
     * Base of every profile row; rank is fixed at construction, while style and disableBackground
     * are vars and can be changed after a row is built.
     */
    abstract class MenuItemData(val rank: Int, var style: MenuItemStyle? = null, var disableBackground: Boolean = false)
    /**
     * Open so that both header variants pass the same rank, -3000, through to MenuItemData.
     */
    open class HeaderData(rank: Int) : MenuItemData(rank)
    /**
     * As a data class, equals and hashCode use only these constructor properties, so rank, style
     * and disableBackground from the base class do not affect equality.
     */
    data class HeaderAuthenticatedData(val genderType: GenderType?,
                                       val firstName: String?,
                                       val email: String,
                                       val photoUrl: String?,
                                       val currentGoalName: String?,
                                       val currentGoalIcon: LottieJson?,
                                       val currentGoalMessage: SpannableStringBuilder?,
                                       val hasFacebookIntegration: Boolean,
                                       val facebookOnClickListener: View.OnClickListener,
                                       val fallingStarsBackground: LottieJson?) : HeaderData(-3000)

    /**
     * The anonymous header carries nothing but one click listener.
     */
    data class HeaderAnonymousData(val onClickListener: View.OnClickListener) : HeaderData(-3000)

    /**
     * currentGoalCurrentStep is a Float while currentGoalNbSteps is an Int, so progress can sit
     * between steps, for example 2.5 of 4.
     */
    data class CurrentGoalProgressData(val currentGoalNbSteps: Int,
                                       val currentGoalCurrentStep: Float,
                                       val nextProgressText: SpannableStringBuilder,
                                       val currentGoalIcon: LottieJson?,
                                       val nextGoalIcon: LottieJson?,
                                       val onClickListener: View.OnClickListener) : MenuItemData(-2000)

    /**
     * Only total is non-null; the in-store and online figures may be absent.
     */
    data class DashboardData(val inStore: String?, val online: String?, val total: String) : MenuItemData(-1000)

    /**
     * Shares rank -2000 with CurrentGoalProgressData, so rank alone does not separate these two
     * rows; both padding ids default to null.
     */
    class ProfileMarketSelectorData(val marketItems: List<MarketItem>?,
                                    val dialogTitle: String?,
                                    val marketSelectorListener: MarketSelectorListener,
                                    val topPaddingId: Int? = null,
                                    val bottomPaddingId: Int? = null) : MenuItemData(-2000)

    /**
     * The only row type whose constructor accepts a rank and a style.
     */
    class ProfileButtonData(val iconRes: Int,
                            val label: String,
                            rank: Int,
                            style: MenuItemStyle,
                            val onProfileItemListener: ProfileItemListener,
                            val hasBadge: Boolean = false) : MenuItemData(rank, style)

    class ProfileSocialNetworksData(val facebookOnClickListener: View.OnClickListener,
                                    val instagramOnClickListener: View.OnClickListener,
                                    val twitterOnClickListener: View.OnClickListener) : MenuItemData(4500)

    class ProfileDebugData(val version: String,
                           val buildType: String) : MenuItemData(5000)

    fun showProfileProgress()
    fun hideProfileProgress()
    fun showContent(dataList: List<MenuItemData>)
    fun goToFacebookSettings()
    fun authorizeFacebook()
    fun onItemSelected(profileMenuItem: ProfileMenuItem)
    fun launchDeeplink(deeplink: Deeplink?)
    fun refreshAllTabs()
    fun showMustLogInAlert()
    /**
     * Takes both an app deeplink URI and a web URI for the same page.
     */
    fun openSocialNetworkPage(deeplinkUri: String, httpUri: String)
    fun goToStartHome()
}
