/*
 * Lists the destinations reachable from the loyalty card list screen. Each one is a one-line
 * factory that forwards to NavMainDirections with the same arguments and defaults. Because the
 * signatures must match, changing a route's arguments in NavMainDirections means changing the
 * matching function here, or this file stops compiling. Nothing is stored, and each result depends
 * only on the call's own inputs.
 */
package com.velnemex.features.loyaltycards.fragments

import androidx.navigation.NavDirections

import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.features.home.fragments.NodeListFragment
import com.velnemex.features.offerReviews.fragments.OfferReviewsFragment

/**
 * Only the companion functions can be used, because the private constructor prevents creating an
 * instance.
 */
class LoyaltyCardListFragmentDirections private constructor() {
    companion object {
        /**
         * Leaving out the tab id forwards -1, while passing an id forwards that id unchanged.
         */
        fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1): NavDirections = NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

        fun actionVelnemexClub(): NavDirections = NavMainDirections.actionVelnemexClub()

        fun actionWebView(config: WebViewConfiguration, url: String? = null, header: String? = null): NavDirections = NavMainDirections.actionWebView(config, url, header)

        fun actionGamificationHowItWorks(): NavDirections = NavMainDirections.actionGamificationHowItWorks()

        fun actionVelnemexClubAdvantages(goalKey: String): NavDirections = NavMainDirections.actionVelnemexClubAdvantages(goalKey)

        fun actionHelp(): NavDirections = NavMainDirections.actionHelp()

        fun actionTutorialSlideshow(): NavDirections = NavMainDirections.actionTutorialSlideshow()

        fun actionSettings(): NavDirections = NavMainDirections.actionSettings()

        fun actionFacebookSettings(): NavDirections = NavMainDirections.actionFacebookSettings()

        fun actionProfileSettings(continueWithPayment: Boolean): NavDirections = NavMainDirections.actionProfileSettings(continueWithPayment)

        fun actionEmailSettings(): NavDirections = NavMainDirections.actionEmailSettings()

        fun actionPasswordSettings(): NavDirections = NavMainDirections.actionPasswordSettings()

        fun actionForgotPassword(email: String): NavDirections = NavMainDirections.actionForgotPassword(email)

        fun actionPaymentKindList(backToProfileHome: Boolean): NavDirections = NavMainDirections.actionPaymentKindList(backToProfileHome)

        fun actionSubmissionDetail(submissionId: Int): NavDirections = NavMainDirections.actionSubmissionDetail(submissionId)

        /**
         * NodeListFragment is imported from the home fragments package because this file lives in
         * loyaltycards. usageType is required after id and source, so a call such as
         * actionNodeList(5, usageType = u) forwards 5, ORGANIC and u.
         */
        fun actionNodeList(id: Long = -1, source: TrackingSource = TrackingSource.ORGANIC, usageType: NodeListFragment.UsageType): NavDirections = NavMainDirections.actionNodeList(id, source, usageType)

        fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections = NavMainDirections.actionImageTeaser(nodeId, source)

        fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections = NavMainDirections.actionAnimatedTeaser(nodeId, source)

        fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections = NavMainDirections.actionWebViewTeaser(nodeId, source)

        /**
         * headline is required after the defaulted source, so a call that keeps ORGANIC must name
         * it, as in actionOfferDetails(3, headline = h).
         */
        fun actionOfferDetails(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC, headline: String): NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)

        /**
         * OfferReviewsFragment.Source is a different type from the TrackingSource used by the
         * other routes, so one cannot be passed in place of the other.
         */
        fun actionOfferReviews(offerId: Long, source: OfferReviewsFragment.Source, reviewId: Long = -1, heading: String, productUrl: String): NavDirections = NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading, productUrl)

        fun actionShops(offerId: Long, heading: String?): NavDirections = NavMainDirections.actionShops(offerId, heading)

        /**
         * Both shop routes take the whole Shop rather than an id and pass that object on to
         * NavMainDirections.
         */
        fun actionShopDetail(shop: Shop): NavDirections = NavMainDirections.actionShopDetail(shop)

        fun actionShopFullMap(shop: Shop): NavDirections = NavMainDirections.actionShopFullMap(shop)

        /**
         * It takes no arguments, so every call forwards the same request to
         * NavMainDirections.actionWallet().
         */
        fun actionWallet(): NavDirections = NavMainDirections.actionWallet()
    }
}
