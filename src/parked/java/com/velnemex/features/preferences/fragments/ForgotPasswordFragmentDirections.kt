/*
 * Builds NavDirections for the actions this fragment can trigger, and each function passes its
 * arguments in the same order to the NavMainDirections factory of the same name. That factory
 * decides the target destination and how the arguments are packed. No state is kept, so the
 * functions can be called in any order. Defaults declared here are filled in before forwarding, so
 * a caller who leaves them out passes these values on.
 */
package com.velnemex.features.preferences.fragments

import androidx.navigation.NavDirections
import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.features.home.fragments.NodeListFragment
import com.velnemex.features.offerReviews.fragments.OfferReviewsFragment

/**
 * The constructor is private, so the class is never created and callers use only the companion
 * functions.
 */
class ForgotPasswordFragmentDirections private constructor() {
  companion object {
    /**
     * If instoreInitialTabId is left out, -1 is forwarded unchanged to the shared factory.
     */
    public fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1):
        NavDirections = NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

    public fun actionVelnemexClub(): NavDirections = NavMainDirections.actionVelnemexClub()

    /**
     * url and header are nullable and default to null, so a call such as actionWebView(config)
     * forwards null for both.
     */
    public fun actionWebView(
      config: WebViewConfiguration,
      url: String? = null,
      header: String? = null,
    ): NavDirections = NavMainDirections.actionWebView(config, url, header)

    public fun actionGamificationHowItWorks(): NavDirections =
        NavMainDirections.actionGamificationHowItWorks()

    public fun actionVelnemexClubAdvantages(goalKey: String): NavDirections =
        NavMainDirections.actionVelnemexClubAdvantages(goalKey)

    public fun actionHelp(): NavDirections = NavMainDirections.actionHelp()

    public fun actionTutorialSlideshow(): NavDirections =
        NavMainDirections.actionTutorialSlideshow()

    public fun actionSettings(): NavDirections = NavMainDirections.actionSettings()

    public fun actionFacebookSettings(): NavDirections = NavMainDirections.actionFacebookSettings()

    public fun actionProfileSettings(continueWithPayment: Boolean): NavDirections =
        NavMainDirections.actionProfileSettings(continueWithPayment)

    public fun actionEmailSettings(): NavDirections = NavMainDirections.actionEmailSettings()

    public fun actionPasswordSettings(): NavDirections = NavMainDirections.actionPasswordSettings()

    public fun actionForgotPassword(email: String): NavDirections =
        NavMainDirections.actionForgotPassword(email)

    public fun actionPaymentKindList(backToProfileHome: Boolean): NavDirections =
        NavMainDirections.actionPaymentKindList(backToProfileHome)

    public fun actionSubmissionDetail(submissionId: Int): NavDirections =
        NavMainDirections.actionSubmissionDetail(submissionId)

    /**
     * usageType comes after two parameters with defaults, so a caller who relies on those defaults
     * must name it. For example, actionNodeList(usageType = t) forwards id -1 and
     * TrackingSource.ORGANIC along with t.
     */
    public fun actionNodeList(
      id: Long = -1,
      source: TrackingSource = TrackingSource.ORGANIC,
      usageType: NodeListFragment.UsageType,
    ): NavDirections = NavMainDirections.actionNodeList(id, source, usageType)

    public fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = NavMainDirections.actionImageTeaser(nodeId, source)

    public fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = NavMainDirections.actionAnimatedTeaser(nodeId, source)

    public fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = NavMainDirections.actionWebViewTeaser(nodeId, source)

    /**
     * headline follows the defaulted source, so leaving source out means headline has to be passed
     * by name.
     */
    public fun actionOfferDetails(
      nodeId: Long,
      source: TrackingSource = TrackingSource.ORGANIC,
      headline: String,
    ): NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)

    /**
     * reviewId defaults to -1 but comes before the required heading and productUrl, so those two
     * must be named when reviewId is left out. All five values are forwarded in the order they are
     * declared.
     */
    public fun actionOfferReviews(
      offerId: Long,
      source: OfferReviewsFragment.Source,
      reviewId: Long = -1,
      heading: String,
      productUrl: String,
    ): NavDirections = NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading,
        productUrl)

    /**
     * heading accepts null but has no default, so callers must always supply it and pass null
     * explicitly when there is none.
     */
    public fun actionShops(offerId: Long, heading: String?): NavDirections =
        NavMainDirections.actionShops(offerId, heading)

    public fun actionShopDetail(shop: Shop): NavDirections =
        NavMainDirections.actionShopDetail(shop)

    public fun actionShopFullMap(shop: Shop): NavDirections =
        NavMainDirections.actionShopFullMap(shop)

    public fun actionWallet(): NavDirections = NavMainDirections.actionWallet()
  }
}
