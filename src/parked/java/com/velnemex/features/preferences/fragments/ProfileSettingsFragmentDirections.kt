/*
 * Builds navigation actions for the profile settings screen by forwarding each call to the
 * function of the same name on NavMainDirections and returning that NavDirections unchanged, so no
 * logic lives here. A caller hands the result to its navigation controller. No state is kept, so
 * the functions can be called in any order. SettingsFragmentDirections exposes the same functions
 * with the same defaults.
 */
package com.velnemex.features.preferences.fragments

import androidx.navigation.NavDirections
import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.features.home.fragments.NodeListFragment
import com.velnemex.features.offerReviews.fragments.OfferReviewsFragment

/**
 * The private constructor blocks instances, so the functions are reached only through the
 * companion object.
 */
class ProfileSettingsFragmentDirections private constructor() {
  companion object {
    /**
     * Called with no argument, it forwards -1 as instoreInitialTabId.
     */
    fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1): NavDirections =
        NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

    fun actionVelnemexClub(): NavDirections = NavMainDirections.actionVelnemexClub()

    /**
     * url and header default to null, so actionWebView(config) forwards (config, null, null).
     */
    fun actionWebView(
        config: WebViewConfiguration,
        url: String? = null,
        header: String? = null,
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

    fun actionPaymentKindList(backToProfileHome: Boolean): NavDirections =
        NavMainDirections.actionPaymentKindList(backToProfileHome)

    fun actionSubmissionDetail(submissionId: Int): NavDirections =
        NavMainDirections.actionSubmissionDetail(submissionId)

    /**
     * usageType has no default but comes after two parameters that do, so it must be passed by
     * name to keep those defaults. For example, actionNodeList(usageType = t) forwards (-1,
     * TrackingSource.ORGANIC, t).
     */
    fun actionNodeList(
        id: Long = -1,
        source: TrackingSource = TrackingSource.ORGANIC,
        usageType: NodeListFragment.UsageType,
    ): NavDirections = NavMainDirections.actionNodeList(id, source, usageType)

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
     * headline is required and follows the defaulted source, so keeping ORGANIC means naming
     * headline in the call.
     */
    fun actionOfferDetails(
        nodeId: Long,
        source: TrackingSource = TrackingSource.ORGANIC,
        headline: String,
    ): NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)

    /**
     * reviewId defaults to -1, but heading and productUrl follow it with no defaults, so they must
     * be named when reviewId is left out.
     */
    fun actionOfferReviews(
        offerId: Long,
        source: OfferReviewsFragment.Source,
        reviewId: Long = -1,
        heading: String,
        productUrl: String,
    ): NavDirections =
        NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading, productUrl)

    /**
     * heading is nullable but has no default, so a caller without one must pass null explicitly.
     */
    fun actionShops(offerId: Long, heading: String?): NavDirections =
        NavMainDirections.actionShops(offerId, heading)

    fun actionShopDetail(shop: Shop): NavDirections = NavMainDirections.actionShopDetail(shop)

    fun actionShopFullMap(shop: Shop): NavDirections = NavMainDirections.actionShopFullMap(shop)

    fun actionWallet(): NavDirections = NavMainDirections.actionWallet()
  }
}
