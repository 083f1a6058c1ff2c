/*
 * Lists the navigation actions that can be started from the offer reviews screen, each returned as
 * a NavDirections for a NavController to follow. Every function forwards its arguments unchanged
 * to the matching action in NavMainDirections, so destinations and argument keys are decided
 * there. This class adds nothing beyond the parameter defaults it declares. The private
 * constructor leaves the companion functions as the only way to use it.
 */
package com.velnemex.features.offerReviews.fragments

import androidx.navigation.NavDirections
import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.features.home.fragments.NodeListFragment

class OfferReviewsFragmentDirections private constructor() {
  companion object {
    /**
     * When the caller omits the tab id, -1L is forwarded as is.
     */
    fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1L): NavDirections =
        NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

    fun actionVelnemexClub(): NavDirections = NavMainDirections.actionVelnemexClub()

    /**
     * url and header may both be null, and both default to null.
     */
    fun actionWebView(
      config: WebViewConfiguration,
      url: String? = null,
      header: String? = null,
    ): NavDirections = NavMainDirections.actionWebView(config, url, header)

    fun actionGamificationHowItWorks(): NavDirections =
        NavMainDirections.actionGamificationHowItWorks()

    fun actionVelnemexClubAdvantages(goalKey: String): NavDirections =
        NavMainDirections.actionVelnemexClubAdvantages(goalKey)

    fun actionHelp(): NavDirections = NavMainDirections.actionHelp()

    fun actionTutorialSlideshow(): NavDirections = NavMainDirections.actionTutorialSlideshow()

    fun actionSettings(): NavDirections = NavMainDirections.actionSettings()

    fun actionFacebookSettings(): NavDirections = NavMainDirections.actionFacebookSettings()

    fun actionProfileSettings(continueWithPayment: Boolean): NavDirections =
        NavMainDirections.actionProfileSettings(continueWithPayment)

    fun actionEmailSettings(): NavDirections = NavMainDirections.actionEmailSettings()

    fun actionPasswordSettings(): NavDirections = NavMainDirections.actionPasswordSettings()

    fun actionForgotPassword(email: String): NavDirections =
        NavMainDirections.actionForgotPassword(email)

    fun actionPaymentKindList(backToProfileHome: Boolean): NavDirections =
        NavMainDirections.actionPaymentKindList(backToProfileHome)

    fun actionSubmissionDetail(submissionId: Int): NavDirections =
        NavMainDirections.actionSubmissionDetail(submissionId)

    /**
     * usageType has no default but follows two defaulted parameters. A call that keeps id and
     * source at their defaults must therefore name it, as in actionNodeList(usageType = type).
     */
    fun actionNodeList(
      id: Long = -1L,
      source: TrackingSource = TrackingSource.ORGANIC,
      usageType: NodeListFragment.UsageType,
    ): NavDirections = NavMainDirections.actionNodeList(id, source, usageType)

    fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = NavMainDirections.actionImageTeaser(nodeId, source)

    fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = NavMainDirections.actionAnimatedTeaser(nodeId, source)

    fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = NavMainDirections.actionWebViewTeaser(nodeId, source)

    /**
     * headline must be passed by name to keep source at ORGANIC, the same ordering as
     * actionNodeList.
     */
    fun actionOfferDetails(
      nodeId: Long,
      source: TrackingSource = TrackingSource.ORGANIC,
      headline: String,
    ): NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)

    /**
     * Takes the same five arguments and the same -1L reviewId default as OfferReviewsFragmentArgs.
     * heading and productUrl must be named to keep that default.
     */
    fun actionOfferReviews(
      offerId: Long,
      source: OfferReviewsFragment.Source,
      reviewId: Long = -1L,
      heading: String,
      productUrl: String,
    ): NavDirections = NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading,
        productUrl)

    /**
     * heading is nullable here, unlike the heading of actionOfferReviews.
     */
    fun actionShops(offerId: Long, heading: String?): NavDirections =
        NavMainDirections.actionShops(offerId, heading)

    /**
     * Both shop actions pass the whole Shop object rather than an id.
     */
    fun actionShopDetail(shop: Shop): NavDirections = NavMainDirections.actionShopDetail(shop)

    fun actionShopFullMap(shop: Shop): NavDirections = NavMainDirections.actionShopFullMap(shop)

    fun actionWallet(): NavDirections = NavMainDirections.actionWallet()
  }
}
