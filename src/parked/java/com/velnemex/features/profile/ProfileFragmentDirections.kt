/*
 * Collects the navigation actions available from the profile screen as static companion functions.
 * Each one forwards its arguments unchanged to the matching NavMainDirections function. The
 * private constructor means the class is never instantiated, so callers write
 * ProfileFragmentDirections.actionSettings(). Defaults such as -1 and TrackingSource.ORGANIC are
 * resolved at this layer, so the forwarded call always gets explicit values. Source and Shop here
 * come from OfferReviewsFragment and com.velnemex.core.models.entities.shops.
 */
package com.velnemex.features.profile

import androidx.navigation.NavDirections

import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.features.home.fragments.NodeListFragment
import com.velnemex.features.offerReviews.fragments.OfferReviewsFragment

class ProfileFragmentDirections private constructor() {
    companion object {

        fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1) =
            NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

        fun actionVelnemexClub() = NavMainDirections.actionVelnemexClub()

        /**
         * url and header default to null and are forwarded as null when a caller leaves them out.
         */
        fun actionWebView(config: WebViewConfiguration, url: String? = null, header: String? = null) =
            NavMainDirections.actionWebView(config,url,header)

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

        fun actionPaymentKindList(backToProfileHome: Boolean) =
        NavMainDirections.actionPaymentKindList(backToProfileHome)

        fun actionSubmissionDetail(submissionId: Int) = NavMainDirections.actionSubmissionDetail(submissionId)

        /**
         * Every parameter except usageType has a default, so actionNodeList(usageType = t)
         * forwards id -1 and the ORGANIC source. usageType is the UsageType type nested in
         * NodeListFragment.
         */
        fun actionNodeList(id: Long = -1, source: TrackingSource = TrackingSource.ORGANIC, usageType: NodeListFragment.UsageType) =
            NavMainDirections.actionNodeList(id, source, usageType)

        fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections =
            NavMainDirections.actionImageTeaser(nodeId, source)

        fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections =
            NavMainDirections.actionAnimatedTeaser(nodeId, source)

        fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections =
            NavMainDirections.actionWebViewTeaser(nodeId, source)

        /**
         * Since the required headline comes after the defaulted source, keeping the ORGANIC
         * default needs a named argument, as in actionOfferDetails(7L, headline = "Top").
         */
        fun actionOfferDetails(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC, headline: String): NavDirections {
            return NavMainDirections.actionOfferDetails(nodeId, source, headline)
        }

        /**
         * If reviewId is omitted, -1 is forwarded, and heading and productUrl must then be passed
         * by name because they follow it without defaults.
         */
        fun actionOfferReviews(offerId: Long, source: OfferReviewsFragment.Source, reviewId: Long = -1, heading: String, productUrl: String) =
            NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading, productUrl)

        fun actionShops(offerId: Long, heading: String?) = NavMainDirections.actionShops(offerId, heading)

        /**
         * These two actions take the Shop class imported from
         * com.velnemex.core.models.entities.shops.
         */
        fun actionShopDetail(shop: Shop) = NavMainDirections.actionShopDetail(shop)

        fun actionShopFullMap(shop: Shop) = NavMainDirections.actionShopFullMap(shop)

        fun actionWallet() = NavMainDirections.actionWallet()
    }
}
