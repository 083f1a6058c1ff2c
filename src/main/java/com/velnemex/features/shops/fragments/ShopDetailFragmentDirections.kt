/*
 * Offers the navigation actions reachable from the shop detail screen as static companion
 * functions. Each one forwards its arguments unchanged to the NavMainDirections function of the
 * same name. The private constructor keeps the class from being instantiated, so callers write
 * ShopDetailFragmentDirections.actionShopDetail(shop). Defaults declared here, such as -1 for IDs,
 * TrackingSource.ORGANIC for sources and null for the web view url and header, are filled in
 * before the forward, so NavMainDirections receives explicit values.
 */
package com.velnemex.features.shops.fragments

import androidx.navigation.NavDirections

import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.data.model.api.Shop
import com.velnemex.ui.feature.review.view.OfferReviewsActivity

class ShopDetailFragmentDirections private constructor() {
    companion object {

        fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1) =
            NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

        fun actionVelnemexClub() = NavMainDirections.actionVelnemexClub()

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
         * The three teaser actions share the signature (nodeId, source) and differ only in which
         * NavMainDirections function they call.
         */
        fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections =
            NavMainDirections.actionImageTeaser(nodeId, source)

        fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections =
            NavMainDirections.actionAnimatedTeaser(nodeId, source)

        fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections =
            NavMainDirections.actionWebViewTeaser(nodeId, source)

        /**
         * headline has no default but follows the defaulted source, so a caller who wants the
         * ORGANIC source must name it, as in actionOfferDetails(42L, headline = "Deals").
         */
        fun actionOfferDetails(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC, headline: String): NavDirections {
            return NavMainDirections.actionOfferDetails(nodeId, source, headline)
        }

        /**
         * source is the Source type nested in OfferReviewsActivity. reviewId defaults to -1, and
         * because heading and productUrl follow it without defaults, leaving out reviewId means
         * passing those two by name.
         */
        fun actionOfferReviews(offerId: Long, source: OfferReviewsActivity.Source, reviewId: Long = -1, heading: String, productUrl: String) =
            NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading, productUrl)

        fun actionShops(offerId: Long, heading: String?) = NavMainDirections.actionShops(offerId, heading)

        /**
         * Both shop actions take the Shop type from com.velnemex.data.model.api, the same type
         * that ShopDetailFragmentArgs and ShopFullMapFragmentArgs carry under the key "shop".
         */
        fun actionShopDetail(shop: Shop) = NavMainDirections.actionShopDetail(shop)

        fun actionShopFullMap(shop: Shop) = NavMainDirections.actionShopFullMap(shop)

        fun actionWallet() = NavMainDirections.actionWallet()
    }
}
