/*
 * Offers navigation actions as companion functions of a class with a private constructor. Every
 * function forwards its arguments unchanged to the function of the same name on NavMainDirections
 * and returns the NavDirections it builds, adding no logic of its own. Defaults declared here,
 * such as the -1L ids and TrackingSource.ORGANIC, take effect only when a caller omits the
 * argument.
 */
package com.velnemex.features.preferences.fragments

import androidx.navigation.NavDirections

import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.features.home.fragments.NodeListFragment
import com.velnemex.features.offerReviews.fragments.OfferReviewsFragment

class EmailSettingsFragmentDirections private constructor() {
  companion object {
    /**
     * Omitting instoreInitialTabId sends -1L; any other value is forwarded as given, with no range
     * check here.
     */
    public fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1L):
        NavDirections = NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

    public fun actionVelnemexClub(): NavDirections = NavMainDirections.actionVelnemexClub()

    /**
     * Only config is required; url and header default to null and are forwarded as null when left
     * out.
     */
    public fun actionWebView(
        config: WebViewConfiguration,
        url: String? = null,
        header: String? = null
    ): NavDirections = NavMainDirections.actionWebView(config, url, header)

    public fun actionGamificationHowItWorks(): NavDirections =
        NavMainDirections.actionGamificationHowItWorks()

    public fun actionVelnemexClubAdvantages(goalKey: String): NavDirections =
        NavMainDirections.actionVelnemexClubAdvantages(goalKey)

    public fun actionHelp(): NavDirections = NavMainDirections.actionHelp()

    public fun actionTutorialSlideshow(): NavDirections = NavMainDirections.actionTutorialSlideshow()

    public fun actionSettings(): NavDirections = NavMainDirections.actionSettings()

    public fun actionFacebookSettings(): NavDirections = NavMainDirections.actionFacebookSettings()

    public fun actionProfileSettings(continueWithPayment: Boolean): NavDirections = NavMainDirections.actionProfileSettings(continueWithPayment)

    public fun actionEmailSettings(): NavDirections = NavMainDirections.actionEmailSettings()

    public fun actionPasswordSettings(): NavDirections = NavMainDirections.actionPasswordSettings()

    public fun actionForgotPassword(email: String): NavDirections =
        NavMainDirections.actionForgotPassword(email)

    public fun actionPaymentKindList(backToProfileHome: Boolean): NavDirections = NavMainDirections.actionPaymentKindList(backToProfileHome)

    public fun actionSubmissionDetail(submissionId: Int): NavDirections =
        NavMainDirections.actionSubmissionDetail(submissionId)

    /**
     * Because usageType follows two defaulted parameters, a caller that skips id or source must
     * pass usageType by name, for example actionNodeList(usageType = type), which sends id -1L and
     * source ORGANIC.
     */
    public fun actionNodeList(
        id: Long = -1L,
        source: TrackingSource = TrackingSource.ORGANIC,
        usageType: NodeListFragment.UsageType
    ): NavDirections = NavMainDirections.actionNodeList(id, source, usageType)

    public fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = NavMainDirections.actionImageTeaser(nodeId, source)

    public fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource =
        TrackingSource.ORGANIC): NavDirections = NavMainDirections.actionAnimatedTeaser(nodeId,
        source)

    public fun actionWebViewTeaser(nodeId: Long, source: TrackingSource =
        TrackingSource.ORGANIC): NavDirections = NavMainDirections.actionWebViewTeaser(nodeId,
        source)

    /**
     * headline has no default, so leaving source at ORGANIC requires a named headline argument.
     */
    public fun actionOfferDetails(
        nodeId: Long,
        source: TrackingSource = TrackingSource.ORGANIC,
        headline: String
    ): NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)

    /**
     * reviewId sits between required parameters; to keep its -1L default, pass heading and
     * productUrl by name.
     */
    public fun actionOfferReviews(
        offerId: Long,
        source: OfferReviewsFragment.Source,
        reviewId: Long = -1L,
        heading: String,
        productUrl: String
    ): NavDirections = NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading,
        productUrl)

    /**
     * heading is nullable but has no default, so callers must pass null explicitly when there is
     * no heading.
     */
    public fun actionShops(offerId: Long, heading: String?): NavDirections =
        NavMainDirections.actionShops(offerId, heading)

    /**
     * actionShopDetail and actionShopFullMap take the same Shop and differ only in which
     * NavMainDirections action they call.
     */
    public fun actionShopDetail(shop: Shop): NavDirections = NavMainDirections.actionShopDetail(shop)

    public fun actionShopFullMap(shop: Shop): NavDirections = NavMainDirections.actionShopFullMap(shop)

    public fun actionWallet(): NavDirections = NavMainDirections.actionWallet()
  }
}
