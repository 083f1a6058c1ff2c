/*
 * Builds navigation targets for the club screen by passing each call, with the same arguments, to
 * the function of the same name on NavMainDirections and returning the NavDirections it gives
 * back. The class holds no state, and no call depends on another. A caller passes the result to a
 * navigation controller. Default values here, such as -1 ids and TrackingSource.ORGANIC, fill in
 * only the arguments a caller leaves out, and the shared function receives them unchanged.
 */
package com.velnemex.features.gamification.fragments

import androidx.navigation.NavDirections
import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.features.home.fragments.NodeListFragment
import com.velnemex.features.offerReviews.fragments.OfferReviewsFragment

/**
 * The private constructor means no instance can be created, so callers only use the companion
 * functions, for example VelnemexClubFragmentDirections.actionHelp().
 */
class VelnemexClubFragmentDirections private constructor() {
    companion object {
        /**
         * When the tab id is left out, -1 is sent on as is; this function does not check or map
         * the value.
         */
        fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1): NavDirections = NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

        fun actionVelnemexClub(): NavDirections = NavMainDirections.actionVelnemexClub()

        /**
         * If a caller passes only config, both url and header go on as null.
         */
        fun actionWebView(config: WebViewConfiguration,
                              url: String? = null,
                              header: String? = null
        ): NavDirections = NavMainDirections.actionWebView(config,url,header)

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
         * usageType has no default but comes after parameters that do, so a caller who wants the
         * default id and source must name it: actionNodeList(usageType = x).
         */
        fun actionNodeList(id: Long = -1, source: TrackingSource = TrackingSource.ORGANIC, usageType: NodeListFragment.UsageType): NavDirections = NavMainDirections.actionNodeList(id, source, usageType)

        fun actionImageTeaser(nodeId: Long,
                              source: TrackingSource = TrackingSource.ORGANIC
        ): NavDirections = NavMainDirections.actionImageTeaser(nodeId, source)

        fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections = NavMainDirections.actionAnimatedTeaser(nodeId, source)

        fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections = NavMainDirections.actionWebViewTeaser(nodeId, source)

        /**
         * headline is required and follows a defaulted source, so keeping ORGANIC means passing
         * headline by name.
         */
        fun actionOfferDetails(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC, headline: String): NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)

        /**
         * reviewId defaults to -1 but sits between required parameters, so leaving it out means
         * naming heading and productUrl.
         */
        fun actionOfferReviews(offerId: Long, source: OfferReviewsFragment.Source, reviewId: Long = -1, heading: String, productUrl: String): NavDirections = NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading, productUrl)

        /**
         * heading can be null but has no default, so callers must still pass it, even if it is
         * null.
         */
        fun actionShops(offerId: Long, heading: String?): NavDirections = NavMainDirections.actionShops(offerId, heading)

        fun actionShopDetail(shop: Shop): NavDirections = NavMainDirections.actionShopDetail(shop)

        fun actionShopFullMap(shop: Shop): NavDirections = NavMainDirections.actionShopFullMap(shop)

        fun actionWallet(): NavDirections = NavMainDirections.actionWallet()
    }
}
