/*
 * Lists the navigation actions available from the tutorial slideshow screen. Each action forwards
 * its arguments unchanged to the function of the same name on NavMainDirections and returns the
 * NavDirections it gets back. No state is kept. Defaults declared here, such as -1L ids and
 * TrackingSource.ORGANIC, are filled in before forwarding, so they apply whatever
 * NavMainDirections declares.
 */
package com.velnemex.features.commons.activities

import androidx.navigation.NavDirections
import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.features.home.fragments.NodeListFragment
import com.velnemex.features.offerReviews.fragments.OfferReviewsFragment

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class TutorialSlideshowFragmentDirections private constructor() {
  companion object {
    /**
     * When omitted, instoreInitialTabId is passed on as -1L.
     */
    fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1L):
        NavDirections = NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

    fun actionVelnemexClub(): NavDirections = NavMainDirections.actionVelnemexClub()

    /**
     * Only config is required; url and header are forwarded as null when left out.
     */
    fun actionWebView(
        config: WebViewConfiguration,
        url: String? = null,
        header: String? = null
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

    fun actionForgotPassword(email: String): NavDirections = NavMainDirections.actionForgotPassword(email)

    fun actionPaymentKindList(backToProfileHome: Boolean): NavDirections =
        NavMainDirections.actionPaymentKindList(backToProfileHome)

    fun actionSubmissionDetail(submissionId: Int): NavDirections =
        NavMainDirections.actionSubmissionDetail(submissionId)

    /**
     * id and source have defaults but come before the required usageType, so a caller that skips
     * them must name it, as in actionNodeList(usageType = type).
     */
    fun actionNodeList(
        id: Long = -1L,
        source: TrackingSource = TrackingSource.ORGANIC,
        usageType: NodeListFragment.UsageType
    ): NavDirections = NavMainDirections.actionNodeList(id, source, usageType)

    /**
     * The three teaser actions take the same arguments and differ only in the NavMainDirections
     * function they call.
     */
    fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = NavMainDirections.actionImageTeaser(nodeId, source)

    fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = NavMainDirections.actionAnimatedTeaser(nodeId, source)

    fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = NavMainDirections.actionWebViewTeaser(nodeId, source)

    /**
     * As with actionNodeList, headline must be passed by name when source is left at ORGANIC.
     */
    fun actionOfferDetails(
        nodeId: Long,
        source: TrackingSource = TrackingSource.ORGANIC,
        headline: String
    ): NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)

    /**
     * reviewId defaults to -1L; if it is skipped, heading and productUrl must be passed by name.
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
     * heading may be null here, unlike headline in actionOfferDetails.
     */
    fun actionShops(offerId: Long, heading: String?): NavDirections =
        NavMainDirections.actionShops(offerId, heading)

    fun actionShopDetail(shop: Shop): NavDirections = NavMainDirections.actionShopDetail(shop)

    fun actionShopFullMap(shop: Shop): NavDirections = NavMainDirections.actionShopFullMap(shop)

    fun actionWallet(): NavDirections = NavMainDirections.actionWallet()
  }
}
