/*
 * Exposes the navigation actions available from the animated teaser screen as NavDirections
 * factories. Each method passes its arguments unchanged to the NavMainDirections method of the
 * same name, so destinations and argument handling are decided there and this class only gives the
 * screen its own entry points. The private constructor leaves the companion functions as the only
 * way to use it, and the default values declared here apply only to callers that go through this
 * class.
 */
package com.velnemex.features.node.fragments

import androidx.navigation.NavDirections
import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.data.model.api.Shop
import com.velnemex.ui.feature.review.view.OfferReviewsActivity

class AnimatedTeaserFragmentDirections private constructor() {
  companion object {
    /**
     * When no tab id is given, -1L is forwarded unchanged; its meaning lies with the receiving
     * destination.
     */
    fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1L): NavDirections =
        NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

    fun actionVelnemexClub(): NavDirections = NavMainDirections.actionVelnemexClub()

    /**
     * url and header default to null and reach NavMainDirections as null when omitted.
     */
    fun actionWebView(config: WebViewConfiguration, url: String? = null, header: String? = null): NavDirections =
        NavMainDirections.actionWebView(config, url, header)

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

    fun actionForgotPassword(email: String): NavDirections = NavMainDirections.actionForgotPassword(email)

    fun actionPaymentKindList(backToProfileHome: Boolean): NavDirections =
        NavMainDirections.actionPaymentKindList(backToProfileHome)

    fun actionSubmissionDetail(submissionId: Int): NavDirections =
        NavMainDirections.actionSubmissionDetail(submissionId)

    /**
     * The three teaser actions default source to ORGANIC, the same value that the teaser argument
     * classes use when a Bundle lacks a "source" key, so omitting it here and losing it in a
     * Bundle both give ORGANIC.
     */
    fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections =
        NavMainDirections.actionImageTeaser(nodeId, source)

    fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections =
        NavMainDirections.actionAnimatedTeaser(nodeId, source)

    fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections =
        NavMainDirections.actionWebViewTeaser(nodeId, source)

    /**
     * headline follows the defaulted source, so a caller keeping the default source must name it,
     * e.g. actionOfferDetails(42L, headline = "Sale") sends source ORGANIC.
     */
    fun actionOfferDetails(
      nodeId: Long,
      source: TrackingSource = TrackingSource.ORGANIC,
      headline: String
    ): NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)

    /**
     * reviewId defaults to -1L but precedes heading and productUrl, so skipping it requires naming
     * those later arguments, as in actionOfferReviews(7L, src, heading = "h", productUrl = "u").
     */
    fun actionOfferReviews(
      offerId: Long,
      source: OfferReviewsActivity.Source,
      reviewId: Long = -1L,
      heading: String,
      productUrl: String
    ): NavDirections = NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading, productUrl)

    /**
     * heading is nullable here, unlike the heading required by actionOfferReviews, so null is
     * passed on to NavMainDirections as is.
     */
    fun actionShops(offerId: Long, heading: String?): NavDirections = NavMainDirections.actionShops(offerId,
        heading)

    fun actionShopDetail(shop: Shop): NavDirections = NavMainDirections.actionShopDetail(shop)

    fun actionShopFullMap(shop: Shop): NavDirections = NavMainDirections.actionShopFullMap(shop)

    fun actionWallet(): NavDirections = NavMainDirections.actionWallet()
  }
}
