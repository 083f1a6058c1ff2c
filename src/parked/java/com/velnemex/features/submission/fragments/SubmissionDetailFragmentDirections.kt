/*
 * Exposes the app's global navigation actions under this fragment's directions name, so code
 * written against SubmissionDetailFragmentDirections can build NavDirections without referring to
 * NavMainDirections. The class cannot be instantiated, and every function lives in the companion
 * object. Each one forwards its arguments, unchanged and in the same order, to the
 * NavMainDirections function of the same name, so the destination and arguments are whatever that
 * function builds.
 */
package com.velnemex.features.submission.fragments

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
class SubmissionDetailFragmentDirections private constructor() {
    companion object {
        /**
         * When omitted, instoreInitialTabId is forwarded as -1L, and no other value is substituted
         * here.
         */
        fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1L): NavDirections =
            NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)
        fun actionVelnemexClub(): NavDirections = NavMainDirections.actionVelnemexClub()
        fun actionWebView(
            config: WebViewConfiguration,
            url: String? = null,
            header: String? = null
        ): NavDirections = NavMainDirections.actionWebView(config, url, header)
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
        fun actionForgotPassword(email: String): NavDirections =
            NavMainDirections.actionForgotPassword(email)
        fun actionPaymentKindList(backToProfileHome: Boolean): NavDirections =
            NavMainDirections.actionPaymentKindList(backToProfileHome)
        fun actionSubmissionDetail(submissionId: Int): NavDirections =
            NavMainDirections.actionSubmissionDetail(submissionId)
        /**
         * Because usageType has no default and follows two defaulted parameters, a caller relying
         * on the defaults must name it: actionNodeList(usageType = t) forwards (-1L,
         * TrackingSource.ORGANIC, t).
         */
        fun actionNodeList(
            id: Long = -1L,
            source: TrackingSource = TrackingSource.ORGANIC,
            usageType: NodeListFragment.UsageType
        ): NavDirections = NavMainDirections.actionNodeList(id, source, usageType)
        /**
         * The three teaser actions share one shape: a node id plus a tracking source that falls
         * back to TrackingSource.ORGANIC.
         */
        fun actionImageTeaser(
            nodeId: Long,
            source: TrackingSource = TrackingSource.ORGANIC
        ): NavDirections = NavMainDirections.actionImageTeaser(nodeId, source)
        fun actionAnimatedTeaser(
            nodeId: Long,
            source: TrackingSource = TrackingSource.ORGANIC
        ): NavDirections = NavMainDirections.actionAnimatedTeaser(nodeId, source)
        fun actionWebViewTeaser(
            nodeId: Long,
            source: TrackingSource = TrackingSource.ORGANIC
        ): NavDirections = NavMainDirections.actionWebViewTeaser(nodeId, source)
        /**
         * headline is required after the defaulted source, so leaving out source means passing
         * headline by name: actionOfferDetails(5L, headline = h) forwards (5L,
         * TrackingSource.ORGANIC, h).
         */
        fun actionOfferDetails(
            nodeId: Long,
            source: TrackingSource = TrackingSource.ORGANIC,
            headline: String
        ): NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)
        /**
         * Only reviewId has a default here. heading and productUrl follow it, so skipping reviewId
         * requires naming them, and -1L is then forwarded as the review id.
         */
        fun actionOfferReviews(
            offerId: Long,
            source: OfferReviewsFragment.Source,
            reviewId: Long = -1L,
            heading: String,
            productUrl: String
        ): NavDirections = NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading, productUrl)
        fun actionShops(
            offerId: Long,
            heading: String?
        ): NavDirections = NavMainDirections.actionShops(offerId, heading)
        fun actionShopDetail(shop: Shop): NavDirections = NavMainDirections.actionShopDetail(shop)
        fun actionShopFullMap(shop: Shop): NavDirections = NavMainDirections.actionShopFullMap(shop)
        fun actionWallet(): NavDirections = NavMainDirections.actionWallet()
    }
}
