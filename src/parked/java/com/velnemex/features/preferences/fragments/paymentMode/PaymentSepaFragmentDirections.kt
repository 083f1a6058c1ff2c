/*
 * Exposes the navigation actions reachable from the SEPA payment screen through a companion
 * object. Each function passes its arguments unchanged to the same-named factory on
 * NavMainDirections and returns that call's result. This type adds only the local default values
 * and a name to call through.
 */
package com.velnemex.features.preferences.fragments.paymentMode

import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.features.home.fragments.NodeListFragment
import com.velnemex.features.offerReviews.fragments.OfferReviewsFragment

/**
 * The private constructor blocks instances, so callers use the companion functions, e.g.
 * PaymentSepaFragmentDirections.actionSettings().
 */
class PaymentSepaFragmentDirections private constructor() {
    companion object {
        /**
         * The -1 default is passed through as is, and this type gives it no meaning of its own.
         */
        fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1) = NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)
        fun actionVelnemexClub() = NavMainDirections.actionVelnemexClub()
        fun actionWebView(config: WebViewConfiguration, url: String? = null, header: String? = null) = NavMainDirections.actionWebView(config, url, header)
        fun actionGamificationHowItWorks() = NavMainDirections.actionGamificationHowItWorks()
        fun actionVelnemexClubAdvantages(goalKey: String) = NavMainDirections.actionVelnemexClubAdvantages(goalKey)
        fun actionHelp() = NavMainDirections.actionHelp()
        fun actionTutorialSlideshow() = NavMainDirections.actionTutorialSlideshow()
        fun actionSettings() = NavMainDirections.actionSettings()
        fun actionFacebookSettings() = NavMainDirections.actionFacebookSettings()
        fun actionProfileSettings(continueWithPayment: Boolean) = NavMainDirections.actionProfileSettings(continueWithPayment)
        fun actionEmailSettings() = NavMainDirections.actionEmailSettings()
        fun actionPasswordSettings() = NavMainDirections.actionPasswordSettings()
        fun actionForgotPassword(email: String) = NavMainDirections.actionForgotPassword(email)
        fun actionPaymentKindList(backToProfileHome: Boolean) = NavMainDirections.actionPaymentKindList(backToProfileHome)
        fun actionSubmissionDetail(submissionId: Int) = NavMainDirections.actionSubmissionDetail(submissionId)
        /**
         * usageType has no default but comes after defaulted parameters. A caller who wants the
         * defaults for id and source must therefore pass usageType by name, e.g.
         * actionNodeList(usageType = x), which sends id -1 and TrackingSource.ORGANIC.
         */
        fun actionNodeList(id: Long = -1, source: TrackingSource = TrackingSource.ORGANIC, usageType: NodeListFragment.UsageType) = NavMainDirections.actionNodeList(id, source, usageType)
        fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC) = NavMainDirections.actionImageTeaser(nodeId, source)
        fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC) = NavMainDirections.actionAnimatedTeaser(nodeId, source)
        fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC) = NavMainDirections.actionWebViewTeaser(nodeId, source)
        /**
         * The same rule as actionNodeList applies: to keep source at ORGANIC, headline must be
         * given by name.
         */
        fun actionOfferDetails(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC,
                               headline: String) = NavMainDirections.actionOfferDetails(nodeId, source, headline)
        /**
         * reviewId defaults to -1L, but heading and productUrl after it are required, so skipping
         * reviewId means naming both of them.
         */
        fun actionOfferReviews(offerId: Long, source: OfferReviewsFragment.Source, reviewId: Long = -1L, heading: String,
                               productUrl: String) = NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading, productUrl)
        /**
         * Unlike in actionOfferReviews, heading is nullable here, and null is forwarded unchanged.
         */
        fun actionShops(offerId: Long, heading: String?) = NavMainDirections.actionShops(offerId, heading)
        fun actionShopDetail(shop: Shop) = NavMainDirections.actionShopDetail(shop)
        fun actionShopFullMap(shop: Shop) = NavMainDirections.actionShopFullMap(shop)
        fun actionWallet() = NavMainDirections.actionWallet()
    }
}
