/*
 * Offers navigation actions reachable from PaymentBacsFragment as companion-object functions. Each
 * function builds its NavDirections by forwarding its arguments unchanged to the NavMainDirections
 * function of the same name. The class holds no state and cannot be instantiated, so callers reach
 * it only through the companion. Every call passes each of the wrapper's parameters explicitly, so
 * the defaults declared here are the ones that apply, and any defaults NavMainDirections declares
 * for those parameters are not used through these functions.
 */
package com.velnemex.features.preferences.fragments.paymentMode

import androidx.navigation.NavDirections
import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.features.home.fragments.NodeListFragment
import com.velnemex.features.offerReviews.fragments.OfferReviewsFragment

class PaymentBacsFragmentDirections private constructor() {
    companion object {
        /**
         * When a caller omits instoreInitialTabId, the value -1L is forwarded as is.
         */
        fun actionOffersRetailModeSwitchFragment(
            instoreInitialTabId: Long = -1L
        ): NavDirections =
            NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

        fun actionVelnemexClub(): NavDirections = NavMainDirections.actionVelnemexClub()

        /**
         * url and header may be null and default to null, while config has no default and must
         * always be given.
         */
        fun actionWebView(
            config: WebViewConfiguration,
            url: String? = null,
            header: String? = null
        ): NavDirections = NavMainDirections.actionWebView(config, url, header)

        fun actionGamificationHowItWorks(): NavDirections =
            NavMainDirections.actionGamificationHowItWorks()

        fun actionVelnemexClubAdvantages(goalKey: String): NavDirections =
            NavMainDirections.actionVelnemexClubAdvantages(goalKey)

        fun actionHelp(): NavDirections = NavMainDirections.actionHelp()

        fun actionTutorialSlideshow(): NavDirections =
            NavMainDirections.actionTutorialSlideshow()

        fun actionSettings(): NavDirections = NavMainDirections.actionSettings()

        fun actionFacebookSettings(): NavDirections =
            NavMainDirections.actionFacebookSettings()

        fun actionProfileSettings(continueWithPayment: Boolean): NavDirections =
            NavMainDirections.actionProfileSettings(continueWithPayment)

        fun actionEmailSettings(): NavDirections = NavMainDirections.actionEmailSettings()

        fun actionPasswordSettings(): NavDirections =
            NavMainDirections.actionPasswordSettings()

        fun actionForgotPassword(email: String): NavDirections =
            NavMainDirections.actionForgotPassword(email)

        fun actionPaymentKindList(backToProfileHome: Boolean): NavDirections =
            NavMainDirections.actionPaymentKindList(backToProfileHome)

        fun actionSubmissionDetail(submissionId: Int): NavDirections =
            NavMainDirections.actionSubmissionDetail(submissionId)

        /**
         * usageType comes after two defaulted parameters and has no default of its own. A caller
         * who relies on the defaults for id and source must therefore pass usageType by name; for
         * example, actionNodeList(usageType = type) sends -1L and TrackingSource.ORGANIC.
         */
        fun actionNodeList(
            id: Long = -1L,
            source: TrackingSource = TrackingSource.ORGANIC,
            usageType: NodeListFragment.UsageType
        ): NavDirections = NavMainDirections.actionNodeList(id, source, usageType)

        /**
         * nodeId is required, and source falls back to TrackingSource.ORGANIC when omitted; the
         * two teaser actions below share this shape.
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
         * headline follows the defaulted source, so omitting source means headline must be named.
         */
        fun actionOfferDetails(
            nodeId: Long,
            source: TrackingSource = TrackingSource.ORGANIC,
            headline: String
        ): NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)

        /**
         * Only reviewId has a default (-1L), and heading and productUrl come after it, so skipping
         * reviewId means passing those two by name.
         */
        fun actionOfferReviews(
            offerId: Long,
            source: OfferReviewsFragment.Source,
            reviewId: Long = -1L,
            heading: String,
            productUrl: String
        ): NavDirections = NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading, productUrl)

        /**
         * heading is nullable but has no default, so callers must pass it even when it is null.
         */
        fun actionShops(offerId: Long, heading: String?): NavDirections =
            NavMainDirections.actionShops(offerId, heading)

        /**
         * actionShopDetail and actionShopFullMap take the same required Shop and differ only in
         * which NavMainDirections action they call.
         */
        fun actionShopDetail(shop: Shop): NavDirections =
            NavMainDirections.actionShopDetail(shop)

        fun actionShopFullMap(shop: Shop): NavDirections =
            NavMainDirections.actionShopFullMap(shop)

        fun actionWallet(): NavDirections = NavMainDirections.actionWallet()
    }
}
