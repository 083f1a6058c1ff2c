/*
 * Lists the navigation actions reachable from the web view teaser screen, each forwarding its
 * arguments unchanged to the matching NavMainDirections function and returning the NavDirections
 * it produces. The private constructor leaves the companion functions as the only entry point.
 */
package com.velnemex.features.node.fragments

import androidx.navigation.NavDirections

import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.data.model.api.Shop
import com.velnemex.ui.feature.review.view.OfferReviewsActivity

class WebViewTeaserFragmentDirections private constructor() {
  companion object {
    /**
     * -1L is passed through unchanged when no initial tab is chosen.
     */
    fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1L) : NavDirections =
            NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

    fun actionVelnemexClub() : NavDirections = NavMainDirections.actionVelnemexClub()

    /**
     * url and header may be left null; config must always be given.
     */
    fun actionWebView(config: WebViewConfiguration, url: String? = null, header: String? = null) :
            NavDirections = NavMainDirections.actionWebView(config, url, header)

    fun actionGamificationHowItWorks() : NavDirections = NavMainDirections.actionGamificationHowItWorks()

    fun actionVelnemexClubAdvantages(goalKey: String) : NavDirections =
            NavMainDirections.actionVelnemexClubAdvantages(goalKey)

    fun actionHelp() : NavDirections = NavMainDirections.actionHelp()

    fun actionTutorialSlideshow() : NavDirections = NavMainDirections.actionTutorialSlideshow()

    fun actionSettings() : NavDirections = NavMainDirections.actionSettings()

    fun actionFacebookSettings() : NavDirections = NavMainDirections.actionFacebookSettings()

    fun actionProfileSettings(continueWithPayment: Boolean) : NavDirections =
            NavMainDirections.actionProfileSettings(continueWithPayment)

    fun actionEmailSettings() : NavDirections = NavMainDirections.actionEmailSettings()

    fun actionPasswordSettings() : NavDirections = NavMainDirections.actionPasswordSettings()

    fun actionForgotPassword(email: String) : NavDirections = NavMainDirections.actionForgotPassword(email)

    fun actionPaymentKindList(backToProfileHome: Boolean) : NavDirections =
            NavMainDirections.actionPaymentKindList(backToProfileHome)

    fun actionSubmissionDetail(submissionId: Int) : NavDirections =
            NavMainDirections.actionSubmissionDetail(submissionId)

    /**
     * The three teaser actions share nodeId plus a source defaulting to ORGANIC, the same default
     * WebViewTeaserFragmentArgs applies when source is absent.
     */
    fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC) : NavDirections =
            NavMainDirections.actionImageTeaser(nodeId, source)

    fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC) : NavDirections =
            NavMainDirections.actionAnimatedTeaser(nodeId, source)

    fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC) : NavDirections =
            NavMainDirections.actionWebViewTeaser(nodeId, source)

    /**
     * source has a default but comes before headline, so a caller leaving source out must pass
     * headline by name, for example actionOfferDetails(5L, headline = "x").
     */
    fun actionOfferDetails(
            nodeId: Long,
            source: TrackingSource = TrackingSource.ORGANIC,
            headline: String,
    ) : NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)

    /**
     * Likewise reviewId defaults to -1L yet sits before heading and productUrl, so omitting it
     * needs named arguments for those two.
     */
    fun actionOfferReviews(
        offerId: Long,
        source: OfferReviewsActivity.Source,
        reviewId: Long = -1L,
        heading: String,
        productUrl: String
    ) : NavDirections = NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading, productUrl)

    /**
     * heading is nullable here, unlike the headline of actionOfferDetails.
     */
    fun actionShops(offerId: Long, heading: String?) : NavDirections = NavMainDirections.actionShops(offerId, heading)

    /**
     * Shop detail and the full map take the whole Shop object rather than an id.
     */
    fun actionShopDetail(shop: Shop) : NavDirections = NavMainDirections.actionShopDetail(shop)

    fun actionShopFullMap(shop: Shop) : NavDirections = NavMainDirections.actionShopFullMap(shop)

    fun actionWallet() : NavDirections = NavMainDirections.actionWallet()
  }
}
