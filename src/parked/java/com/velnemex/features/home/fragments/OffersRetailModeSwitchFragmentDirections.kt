/*
 * Gives the offers retail-mode switch screen its navigation targets. Each function hands its
 * arguments unchanged to the NavMainDirections factory of the same name and returns the
 * NavDirections it gets back, which Android Navigation uses to move between destinations. The
 * private constructor leaves the companion object as the only entry point, so callers write
 * OffersRetailModeSwitchFragmentDirections.actionWallet(). Nothing is kept between calls, so they
 * can be made in any order.
 */
package com.velnemex.features.home.fragments

import androidx.navigation.NavDirections

import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.features.offerReviews.fragments.OfferReviewsFragment

class OffersRetailModeSwitchFragmentDirections private constructor() {
    companion object {
        /**
         * With no argument the tab id is -1, and that value is forwarded as is. A caller that
         * wants a given tab passes its id, so actionOffersRetailModeSwitchFragment(7) forwards 7.
         */
        fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1): NavDirections = NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

        fun actionVelnemexClub(): NavDirections = NavMainDirections.actionVelnemexClub()

        /**
         * url and header are both optional and stay null when left out, so only the
         * WebViewConfiguration has to be supplied.
         */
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
         * NodeListFragment needs no import because it is in this file's package. usageType follows
         * two defaulted parameters, so a caller who keeps the defaults must name it. For example,
         * actionNodeList(usageType = u) forwards id -1, source ORGANIC and u.
         */
        fun actionNodeList(id: Long = -1, source: TrackingSource = TrackingSource.ORGANIC, usageType: NodeListFragment.UsageType): NavDirections = NavMainDirections.actionNodeList(id, source, usageType)

        fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections = NavMainDirections.actionImageTeaser(nodeId, source)

        fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections = NavMainDirections.actionAnimatedTeaser(nodeId, source)

        fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections = NavMainDirections.actionWebViewTeaser(nodeId, source)

        fun actionOfferDetails(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC, headline: String): NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)

        /**
         * reviewId defaults to -1 but sits between required parameters, so skipping it means
         * naming heading and productUrl.
         */
        fun actionOfferReviews(offerId: Long, source: OfferReviewsFragment.Source, reviewId: Long = -1, heading: String, productUrl: String): NavDirections = NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading, productUrl)

        /**
         * Unlike the headline in actionOfferDetails, heading here may be null, but it has no
         * default, so callers must pass it even when they have none.
         */
        fun actionShops(offerId: Long, heading: String?): NavDirections = NavMainDirections.actionShops(offerId, heading)

        fun actionShopDetail(shop: Shop): NavDirections = NavMainDirections.actionShopDetail(shop)

        fun actionShopFullMap(shop: Shop): NavDirections = NavMainDirections.actionShopFullMap(shop)

        fun actionWallet(): NavDirections = NavMainDirections.actionWallet()
    }
}
