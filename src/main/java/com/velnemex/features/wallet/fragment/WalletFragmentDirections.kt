/*
 * Gives the wallet screen a set of factory functions that return NavDirections for global
 * navigation actions. Each function forwards its arguments unchanged to the NavMainDirections
 * function of the same name, so the defaults declared here are the only values it adds. Those
 * defaults are -1 for the in-store tab and review id, ORGANIC for the tracking source and null for
 * web view url and header.
 */
package com.velnemex.features.wallet.fragment

import androidx.navigation.NavDirections
import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.data.model.api.Shop
import com.velnemex.ui.feature.review.view.OfferReviewsActivity

/**
 * The private constructor means no instance can be made, so callers use only the companion
 * functions.
 */
class WalletFragmentDirections private constructor() {
    companion object {
        /**
         * Callers that give no tab id pass -1L through.
         */
        fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1L): NavDirections = NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

        fun actionVelnemexClub(): NavDirections = NavMainDirections.actionVelnemexClub()

        fun actionWebView(
            config: WebViewConfiguration,
            url: String? = null,
            header: String? = null,
        ): NavDirections = NavMainDirections.actionWebView(config, url, header)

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
         * TrackingSource here is the notifications entity type, not the api type WalletFragment
         * imports, although both default to ORGANIC.
         */
        fun actionImageTeaser(
            nodeId: Long,
            source: TrackingSource = TrackingSource.ORGANIC,
        ): NavDirections = NavMainDirections.actionImageTeaser(nodeId, source)

        fun actionAnimatedTeaser(
            nodeId: Long,
            source: TrackingSource = TrackingSource.ORGANIC,
        ): NavDirections = NavMainDirections.actionAnimatedTeaser(nodeId, source)

        fun actionWebViewTeaser(
            nodeId: Long,
            source: TrackingSource = TrackingSource.ORGANIC,
        ): NavDirections = NavMainDirections.actionWebViewTeaser(nodeId, source)

        /**
         * Because headline follows a parameter with a default, a caller that omits source must
         * pass headline by name.
         */
        fun actionOfferDetails(
            nodeId: Long,
            source: TrackingSource = TrackingSource.ORGANIC,
            headline: String,
        ): NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)

        /**
         * Leaving reviewId at -1 means heading and productUrl must be passed by name.
         */
        fun actionOfferReviews(
            offerId: Long,
            source: OfferReviewsActivity.Source,
            reviewId: Long = -1,
            heading: String,
            productUrl: String,
        ): NavDirections = NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading, productUrl)

        /**
         * heading may be null, and it is forwarded unchanged.
         */
        fun actionShops(
            offerId: Long,
            heading: String?,
        ): NavDirections = NavMainDirections.actionShops(offerId, heading)

        /**
         * The whole Shop object is handed over as the argument, not an id.
         */
        fun actionShopDetail(shop: Shop): NavDirections = NavMainDirections.actionShopDetail(shop)

        fun actionShopFullMap(shop: Shop): NavDirections = NavMainDirections.actionShopFullMap(shop)

        fun actionWallet(): NavDirections = NavMainDirections.actionWallet()
    }
}
