/*
 * Builds the NavDirections a caller can use to leave the payment kind list. Three private action
 * classes each pair a fixed action id with a Bundle holding backToProfileHome, and the companion
 * hands them out. All the other factories pass their arguments straight to NavMainDirections, so
 * callers reach those destinations through this class too. Default values written here are filled
 * in before forwarding.
 */
package com.velnemex.features.preferences.fragments.paymentMode

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velnemex.NavMainDirections
import com.velnemex.R
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.features.home.fragments.NodeListFragment
import com.velnemex.features.offerReviews.fragments.OfferReviewsFragment

/**
 * With a private constructor and no other members outside the companion, the factory methods are
 * the only way to use this class.
 */
class PaymentKindListFragmentDirections private constructor() {
    /**
     * The three action classes differ only in their action id. As data classes, two instances with
     * the same flag are equal.
     */
    private data class ActionPaymentCharity(val backToProfileHome: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.action_paymentCharity

        /**
         * A new Bundle is made on every call, so editing a returned Bundle does not change what
         * later calls return.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("backToProfileHome", this.backToProfileHome)
            return result
        }
    }

    private data class ActionPaymentBacs(val backToProfileHome: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.action_paymentBacs

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("backToProfileHome", this.backToProfileHome)
            return result
        }
    }

    private data class ActionPaymentSepa(val backToProfileHome: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.action_paymentSepa

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("backToProfileHome", this.backToProfileHome)
            return result
        }
    }

    companion object {
        /**
         * The return type is the NavDirections interface, so the private classes never appear in
         * callers' types.
         */
        fun actionPaymentCharity(backToProfileHome: Boolean): NavDirections =
                ActionPaymentCharity(backToProfileHome)

        fun actionPaymentBacs(backToProfileHome: Boolean): NavDirections =
                ActionPaymentBacs(backToProfileHome)

        fun actionPaymentSepa(backToProfileHome: Boolean): NavDirections =
                ActionPaymentSepa(backToProfileHome)

        /**
         * When the caller gives no tab id, -1L is forwarded.
         */
        fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1L):
                NavDirections = NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

        fun actionVelnemexClub(): NavDirections = NavMainDirections.actionVelnemexClub()

        /**
         * url and header default to null and are forwarded as null.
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

        fun actionTutorialSlideshow(): NavDirections = NavMainDirections.actionTutorialSlideshow()

        fun actionSettings(): NavDirections = NavMainDirections.actionSettings()

        fun actionFacebookSettings(): NavDirections = NavMainDirections.actionFacebookSettings()

        fun actionProfileSettings(continueWithPayment: Boolean): NavDirections =
                NavMainDirections.actionProfileSettings(continueWithPayment)

        fun actionEmailSettings(): NavDirections = NavMainDirections.actionEmailSettings()

        fun actionPasswordSettings(): NavDirections = NavMainDirections.actionPasswordSettings()

        fun actionForgotPassword(email: String): NavDirections =
                NavMainDirections.actionForgotPassword(email)

        /**
         * This goes through NavMainDirections rather than a class in this file, even though it
         * carries the same flag as the local actions.
         */
        fun actionPaymentKindList(backToProfileHome: Boolean): NavDirections =
                NavMainDirections.actionPaymentKindList(backToProfileHome)

        fun actionSubmissionDetail(submissionId: Int): NavDirections =
                NavMainDirections.actionSubmissionDetail(submissionId)

        /**
         * usageType has no default but comes after defaulted parameters, so a caller who leaves
         * out id or source must pass usageType by name. For example, actionNodeList(usageType = t)
         * forwards -1L, ORGANIC and t.
         */
        fun actionNodeList(
            id: Long = -1L,
            source: TrackingSource = TrackingSource.ORGANIC,
            usageType: NodeListFragment.UsageType
        ): NavDirections = NavMainDirections.actionNodeList(id, source, usageType)

        /**
         * source falls back to TrackingSource.ORGANIC when omitted, as in the two teaser factories
         * below.
         */
        fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
                NavDirections = NavMainDirections.actionImageTeaser(nodeId, source)

        fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
                NavDirections = NavMainDirections.actionAnimatedTeaser(nodeId, source)

        fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
                NavDirections = NavMainDirections.actionWebViewTeaser(nodeId, source)

        /**
         * headline has no default and follows the defaulted source, so it must be named whenever
         * source is left out.
         */
        fun actionOfferDetails(
            nodeId: Long,
            source: TrackingSource = TrackingSource.ORGANIC,
            headline: String
        ): NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)

        /**
         * reviewId defaults to -1L but sits between required parameters. Leaving it out means
         * heading and productUrl must be passed by name.
         */
        fun actionOfferReviews(
            offerId: Long,
            source: OfferReviewsFragment.Source,
            reviewId: Long = -1L,
            heading: String,
            productUrl: String
        ): NavDirections =
                NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading, productUrl)

        /**
         * heading is nullable and has no default, so callers must pass it, even if only as null.
         */
        fun actionShops(offerId: Long, heading: String?): NavDirections =
                NavMainDirections.actionShops(offerId, heading)

        /**
         * The Shop object is handed on as given. The same holds for actionShopFullMap below.
         */
        fun actionShopDetail(shop: Shop): NavDirections = NavMainDirections.actionShopDetail(shop)

        fun actionShopFullMap(shop: Shop): NavDirections = NavMainDirections.actionShopFullMap(shop)

        fun actionWallet(): NavDirections = NavMainDirections.actionWallet()
    }
}
