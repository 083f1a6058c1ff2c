/*
 * Offers the node list screen a set of navigation actions. Each action passes its parameters
 * unchanged to the function of the same name on NavMainDirections and returns that NavDirections,
 * which can be given to a NavController. The private constructor leaves only the companion
 * functions for callers. Defaults for the node list and retail mode switch actions repeat those in
 * their argument classes, so leaving a parameter out gives the value fromBundle would choose.
 */
package com.velnemex.features.home.fragments

import androidx.navigation.NavDirections
import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.features.offerReviews.fragments.OfferReviewsFragment

class NodeListFragmentDirections private constructor() {
  companion object {
    /**
     * The default -1 matches the fallback in OffersRetailModeSwitchFragmentArgs.fromBundle, so
     * omitting the tab id and sending no key give the same argument.
     */
    fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1L): NavDirections =
        NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

    fun actionVelnemexClub(): NavDirections = NavMainDirections.actionVelnemexClub()

    fun actionWebView(config: WebViewConfiguration, url: String? = null, header: String? = null):
        NavDirections = NavMainDirections.actionWebView(config, url, header)

    fun actionGamificationHowItWorks(): NavDirections = NavMainDirections.actionGamificationHowItWorks()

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
     * usageType has no default, which matches NodeListFragmentArgs, where its absence from the
     * Bundle throws. Because it follows defaulted parameters, callers who skip id or source must
     * name it, as in actionNodeList(usageType = x).
     */
    fun actionNodeList(
      id: Long = -1L,
      source: TrackingSource = TrackingSource.ORGANIC,
      usageType: NodeListFragment.UsageType
    ): NavDirections = NavMainDirections.actionNodeList(id, source, usageType)

    fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = NavMainDirections.actionImageTeaser(nodeId, source)

    fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = NavMainDirections.actionAnimatedTeaser(nodeId, source)

    fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = NavMainDirections.actionWebViewTeaser(nodeId, source)

    /**
     * headline comes after a defaulted source, so a call that leaves source at ORGANIC must pass
     * headline by name.
     */
    fun actionOfferDetails(
      nodeId: Long,
      source: TrackingSource = TrackingSource.ORGANIC,
      headline: String
    ): NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)

    /**
     * reviewId is the only defaulted parameter here; when it is skipped, heading and productUrl
     * after it must be named.
     */
    fun actionOfferReviews(
      offerId: Long,
      source: OfferReviewsFragment.Source,
      reviewId: Long = -1L,
      heading: String,
      productUrl: String
    ): NavDirections = NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading,
        productUrl)

    /**
     * heading is nullable but has no default, so callers pass null explicitly when there is no
     * heading.
     */
    fun actionShops(offerId: Long, heading: String?): NavDirections =
        NavMainDirections.actionShops(offerId, heading)

    fun actionShopDetail(shop: Shop): NavDirections = NavMainDirections.actionShopDetail(shop)

    fun actionShopFullMap(shop: Shop): NavDirections = NavMainDirections.actionShopFullMap(shop)

    fun actionWallet(): NavDirections = NavMainDirections.actionWallet()
  }
}
