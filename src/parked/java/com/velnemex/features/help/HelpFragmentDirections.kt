/*
 * Provides navigation directions for the help screen by forwarding every call to the matching
 * NavMainDirections function. Each function takes the same arguments in the same order and returns
 * that function's NavDirections unchanged. Defaults such as -1L ids and ORGANIC sources are
 * repeated here, so callers can leave those arguments out.
 */
package com.velnemex.features.help

import androidx.navigation.NavDirections
import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.features.home.fragments.NodeListFragment
import com.velnemex.features.offerReviews.fragments.OfferReviewsFragment

/**
 * The private constructor means no instance can be made; only the companion's functions are used.
 */
class HelpFragmentDirections private constructor() {

public companion object {
  /**
   * -1L is the default when no initial in-store tab is given.
   */
  public fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1L): NavDirections = NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

  public fun actionVelnemexClub(): NavDirections = NavMainDirections.actionVelnemexClub()

  /**
   * Only config is required; url and header default to null.
   */
  public fun actionWebView(
    config: WebViewConfiguration,
    url: String? = null,
    header: String? = null,
  ): NavDirections = NavMainDirections.actionWebView(config, url, header)

  public fun actionGamificationHowItWorks(): NavDirections = NavMainDirections.actionGamificationHowItWorks()

  public fun actionVelnemexClubAdvantages(goalKey: String): NavDirections = NavMainDirections.actionVelnemexClubAdvantages(goalKey)

  public fun actionHelp(): NavDirections = NavMainDirections.actionHelp()

  public fun actionTutorialSlideshow(): NavDirections = NavMainDirections.actionTutorialSlideshow()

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
   * usageType has no default, so it must always be passed, even when id and source use their
   * defaults.
   */
  public fun actionNodeList(id: Long = -1L, source: TrackingSource = TrackingSource.ORGANIC,
      usageType: NodeListFragment.UsageType): NavDirections = NavMainDirections.actionNodeList(id, source, usageType)

  public fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
      NavDirections = NavMainDirections.actionImageTeaser(nodeId, source)

  public fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
      NavDirections = NavMainDirections.actionAnimatedTeaser(nodeId, source)

  public fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
      NavDirections = NavMainDirections.actionWebViewTeaser(nodeId, source)

  /**
   * Because headline follows a defaulted source, callers who skip source must name headline.
   */
  public fun actionOfferDetails(
    nodeId: Long,
    source: TrackingSource = TrackingSource.ORGANIC,
    headline: String,
  ): NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)

  /**
   * reviewId defaults to -1L, but heading and productUrl after it are required, so they must be
   * passed by name when reviewId is left out.
   */
  public fun actionOfferReviews(
    offerId: Long,
    source: OfferReviewsFragment.Source,
    reviewId: Long = -1L,
    heading: String,
    productUrl: String,
  ): NavDirections = NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading,
      productUrl)

  /**
   * heading may be null here, unlike in actionOfferReviews and actionOfferDetails.
   */
  public fun actionShops(offerId: Long, heading: String?): NavDirections =
      NavMainDirections.actionShops(offerId, heading)

  /**
   * Both shop destinations take the whole Shop object rather than an id.
   */
  public fun actionShopDetail(shop: Shop): NavDirections = NavMainDirections.actionShopDetail(shop)

  public fun actionShopFullMap(shop: Shop): NavDirections = NavMainDirections.actionShopFullMap(shop)

  public fun actionWallet(): NavDirections = NavMainDirections.actionWallet()
}
}
