/*
 * Gives a screen a set of typed navigation actions. Each function in the companion object passes
 * its arguments, in order and unchanged, to the function of the same name on NavMainDirections and
 * returns the NavDirections it gets back, a value androidx Navigation's NavController.navigate
 * accepts. The class holds no state, and no call depends on another. Defaults declared here fill
 * in omitted arguments before forwarding, so NavMainDirections always receives every argument
 * explicitly.
 */
package com.velnemex.features.node.fragments

import androidx.navigation.NavDirections
import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.data.model.api.Shop
import com.velnemex.ui.feature.review.view.OfferReviewsActivity

/**
 * With the constructor private, no instance can be made and the companion functions are the only
 * way in.
 */
public class ImageTeaserFragmentDirections private constructor() {
  public companion object {
    /**
     * Omitting instoreInitialTabId forwards -1L, so actionOffersRetailModeSwitchFragment() calls
     * NavMainDirections.actionOffersRetailModeSwitchFragment(-1L).
     */
    public fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1L):
        NavDirections = NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)

    public fun actionVelnemexClub(): NavDirections = NavMainDirections.actionVelnemexClub()

    /**
     * Only config is required; url and header may be null and default to null when left out.
     */
    public fun actionWebView(
      config: WebViewConfiguration,
      url: String? = null,
      header: String? = null,
    ): NavDirections = NavMainDirections.actionWebView(config, url, header)

    public fun actionGamificationHowItWorks(): NavDirections =
        NavMainDirections.actionGamificationHowItWorks()

    public fun actionVelnemexClubAdvantages(goalKey: String): NavDirections =
        NavMainDirections.actionVelnemexClubAdvantages(goalKey)

    public fun actionHelp(): NavDirections = NavMainDirections.actionHelp()

    public fun actionTutorialSlideshow(): NavDirections = NavMainDirections.actionTutorialSlideshow()

    public fun actionSettings(): NavDirections = NavMainDirections.actionSettings()

    public fun actionFacebookSettings(): NavDirections = NavMainDirections.actionFacebookSettings()

    public fun actionProfileSettings(continueWithPayment: Boolean): NavDirections =
        NavMainDirections.actionProfileSettings(continueWithPayment)

    public fun actionEmailSettings(): NavDirections = NavMainDirections.actionEmailSettings()

    public fun actionPasswordSettings(): NavDirections = NavMainDirections.actionPasswordSettings()

    public fun actionForgotPassword(email: String): NavDirections =
        NavMainDirections.actionForgotPassword(email)

    public fun actionPaymentKindList(backToProfileHome: Boolean): NavDirections =
        NavMainDirections.actionPaymentKindList(backToProfileHome)

    public fun actionSubmissionDetail(submissionId: Int): NavDirections =
        NavMainDirections.actionSubmissionDetail(submissionId)

    /**
     * With source omitted, actionImageTeaser(42L) forwards (42L, TrackingSource.ORGANIC); the
     * animated and web-view teaser functions below default the same way.
     */
    public fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = NavMainDirections.actionImageTeaser(nodeId, source)

    public fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = NavMainDirections.actionAnimatedTeaser(nodeId, source)

    public fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
        NavDirections = NavMainDirections.actionWebViewTeaser(nodeId, source)

    /**
     * headline has no default but comes after the defaulted source, so keeping ORGANIC needs a
     * named argument, as in actionOfferDetails(7L, headline = h).
     */
    public fun actionOfferDetails(
      nodeId: Long,
      source: TrackingSource = TrackingSource.ORGANIC,
      headline: String,
    ): NavDirections = NavMainDirections.actionOfferDetails(nodeId, source, headline)

    /**
     * reviewId defaults to -1L, and because heading and productUrl follow it, they must be passed
     * by name whenever reviewId is left out.
     */
    public fun actionOfferReviews(
      offerId: Long,
      source: OfferReviewsActivity.Source,
      reviewId: Long = -1L,
      heading: String,
      productUrl: String,
    ): NavDirections = NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading,
        productUrl)

    /**
     * heading is nullable and is forwarded exactly as given.
     */
    public fun actionShops(offerId: Long, heading: String?): NavDirections =
        NavMainDirections.actionShops(offerId, heading)

    public fun actionShopDetail(shop: Shop): NavDirections = NavMainDirections.actionShopDetail(shop)

    public fun actionShopFullMap(shop: Shop): NavDirections =
        NavMainDirections.actionShopFullMap(shop)

    public fun actionWallet(): NavDirections = NavMainDirections.actionWallet()
  }
}
