/*
 * Gives the shops screen the same navigation actions as the full-map screen, each a single
 * expression that calls the matching NavMainDirections function with the arguments unchanged and
 * returns its NavDirections. Nothing is stored between calls. Where a parameter has a default,
 * that default is applied here first, so callers may omit it and NavMainDirections still receives
 * a concrete value.
 */
package com.velnemex.features.shops.fragments

import androidx.navigation.NavDirections
import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.data.model.api.Shop
import com.velnemex.ui.feature.review.view.OfferReviewsActivity

/**
 * No instance can be built because the constructor is private; callers use the companion functions
 * directly, as in ShopsFragmentDirections.actionWallet().
 */
class ShopsFragmentDirections private constructor() {
    companion object {
        /**
         * Omitting the argument sends -1 as instoreInitialTabId; an explicit Long is forwarded
         * unchanged.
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
         * source falls back to TrackingSource.ORGANIC when left out, as it does for the animated
         * and web-view teasers below.
         */
        fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections = NavMainDirections.actionImageTeaser(nodeId, source)

        fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections = NavMainDirections.actionAnimatedTeaser(nodeId, source)

        fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC): NavDirections = NavMainDirections.actionWebViewTeaser(nodeId, source)

        /**
         * headline is required after a defaulted source, so a call keeping ORGANIC must pass
         * headline by name.
         */
        fun actionOfferDetails(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC, headline: String): NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)

        /**
         * To leave reviewId at -1, heading and productUrl have to be named, since they follow it.
         */
        fun actionOfferReviews(offerId: Long, source: OfferReviewsActivity.Source, reviewId: Long = -1, heading: String, productUrl: String): NavDirections = NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading, productUrl)

        /**
         * offerId and a possibly null heading go through exactly as ShopsFragmentArgs would later
         * carry them.
         */
        fun actionShops(offerId: Long, heading: String?): NavDirections = NavMainDirections.actionShops(offerId, heading)

        /**
         * The Shop object itself is passed on, the same as in actionShopFullMap.
         */
        fun actionShopDetail(shop: Shop): NavDirections = NavMainDirections.actionShopDetail(shop)

        fun actionShopFullMap(shop: Shop): NavDirections = NavMainDirections.actionShopFullMap(shop)

        fun actionWallet(): NavDirections = NavMainDirections.actionWallet()
    }
}
