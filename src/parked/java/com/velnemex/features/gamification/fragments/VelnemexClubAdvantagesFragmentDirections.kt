/*
 * Lists, as companion functions, the navigation actions reachable from the club advantages screen.
 * Each one forwards its arguments as given to the NavMainDirections function with the same name
 * and returns that result. The private constructor and the lack of fields make this a stateless
 * entry point used only through its companion. Defaults declared here, such as -1 ids and
 * TrackingSource.ORGANIC, are filled in before forwarding, so callers may leave those parameters
 * out.
 */
package com.velnemex.features.gamification.fragments

import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.features.home.fragments.NodeListFragment
import com.velnemex.features.offerReviews.fragments.OfferReviewsFragment

class VelnemexClubAdvantagesFragmentDirections private constructor() {
  companion object {
    /**
     * With no argument, instoreInitialTabId is -1 and is passed on as that value.
     */
    fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1) =
        NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

    fun actionVelnemexClub() = NavMainDirections.actionVelnemexClub()

    fun actionWebView(config: WebViewConfiguration, url: String? = null, header: String? = null) =
        NavMainDirections.actionWebView(config, url, header)

    fun actionGamificationHowItWorks() = NavMainDirections.actionGamificationHowItWorks()

    /**
     * Calling this from the advantages screen opens it again with the given goalKey. Its
     * Args.fromBundle rejects a bundle whose goalKey is missing or null.
     */
    fun actionVelnemexClubAdvantages(goalKey: String) =
        NavMainDirections.actionVelnemexClubAdvantages(goalKey)

    fun actionHelp() = NavMainDirections.actionHelp()

    fun actionTutorialSlideshow() = NavMainDirections.actionTutorialSlideshow()

    fun actionSettings() = NavMainDirections.actionSettings()

    fun actionFacebookSettings() = NavMainDirections.actionFacebookSettings()

    fun actionProfileSettings(continueWithPayment: Boolean) =
        NavMainDirections.actionProfileSettings(continueWithPayment)

    fun actionEmailSettings() = NavMainDirections.actionEmailSettings()

    fun actionPasswordSettings() = NavMainDirections.actionPasswordSettings()

    fun actionForgotPassword(email: String) = NavMainDirections.actionForgotPassword(email)

    fun actionPaymentKindList(backToProfileHome: Boolean) =
        NavMainDirections.actionPaymentKindList(backToProfileHome)

    fun actionSubmissionDetail(submissionId: Int) =
        NavMainDirections.actionSubmissionDetail(submissionId)

    /**
     * Because usageType is required and follows defaulted parameters, a call that omits id or
     * source must name it, for example actionNodeList(usageType = type).
     */
    fun actionNodeList(id: Long = -1, source: TrackingSource = TrackingSource.ORGANIC, usageType: NodeListFragment.UsageType) =
        NavMainDirections.actionNodeList(id, source, usageType)

    fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC) =
        NavMainDirections.actionImageTeaser(nodeId, source)

    fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC) =
        NavMainDirections.actionAnimatedTeaser(nodeId, source)

    fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC) =
        NavMainDirections.actionWebViewTeaser(nodeId, source)

    fun actionOfferDetails(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC, headline: String) =
        NavMainDirections.actionOfferDetails(nodeId, source, headline)

    /**
     * If reviewId is left out, -1 is sent, and heading and productUrl must then be passed by name.
     */
    fun actionOfferReviews(offerId: Long, source: OfferReviewsFragment.Source, reviewId: Long = -1, heading: String, productUrl: String) =
        NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading, productUrl)

    /**
     * heading may be null here, unlike in actionOfferReviews, and is forwarded as given.
     */
    fun actionShops(offerId: Long, heading: String?) = NavMainDirections.actionShops(offerId, heading)

    fun actionShopDetail(shop: Shop) = NavMainDirections.actionShopDetail(shop)

    fun actionShopFullMap(shop: Shop) = NavMainDirections.actionShopFullMap(shop)

    fun actionWallet() = NavMainDirections.actionWallet()
  }
}
