/*
 * Sealed hierarchy of navigation destinations: objects stand for destinations that need no data,
 * and classes carry the ids, paths, URLs, merchants or TrackingSource values their target needs.
 * Because the set is closed, an exhaustive `when` over it needs no else branch, and adding a
 * subclass forces every exhaustive `when` to handle it.
 */
package com.velnemex.core.models.entities.notifications

import com.velnemex.core.models.entities.onlineretail.Merchant

sealed class DeepLinkDirection {
    /**
     * Offer and RemoteOffer hold the same fields, so code can tell them apart only by their type.
     */
    class Offer(val nodeId: Long, val source: TrackingSource): DeepLinkDirection()
    class RemoteOffer(val nodeId: Long, val source: TrackingSource): DeepLinkDirection()
    class Tab(val tabId: Long): DeepLinkDirection()
    object HelpContact : DeepLinkDirection()
    object Coupon: DeepLinkDirection()
    object InStoreActivity: DeepLinkDirection()
    /**
     * This id is an Int, while Offer and Tab use Long ids.
     */
    class InStoreSubmission(val submissionId: Int) : DeepLinkDirection()
    object OnlineActivity: DeepLinkDirection()
    object Dashboard: DeepLinkDirection()
    object PaymentMethod: DeepLinkDirection()
    class Referral(val withSharing: Boolean): DeepLinkDirection()
    object Welcome: DeepLinkDirection()
    object GamificationHome : DeepLinkDirection()
    class GamificationReward(val goalKey: String) : DeepLinkDirection()
    object GamificationHowTo : DeepLinkDirection()
    class ExternalWebsite(val url: String) : DeepLinkDirection()
    object LoyaltyCards : DeepLinkDirection()
    object InStoreHomepage : DeepLinkDirection()
    object OnlineHomepage : DeepLinkDirection()
    object Tutorial : DeepLinkDirection()
    class OnlinePage(val path: String) : DeepLinkDirection()
    /**
     * The four merchant redirect subclasses share a Merchant payload; only the accepted one also
     * carries a tracking URL.
     */
    class OnlineCashbackMerchantRedirectStarted(val merchant: Merchant) : DeepLinkDirection()
    class OnlineCashbackMerchantRedirectRequested(val merchant: Merchant) : DeepLinkDirection()
    class OnlineCashbackMerchantRedirectAccepted(val merchant: Merchant, val trackingUrl: String) : DeepLinkDirection()
    class OnlineCashbackMerchantRedirectFailed(val merchant: Merchant) : DeepLinkDirection()
    class SignUp(val path: String) : DeepLinkDirection()
    class BrandLandingPage(val pageId: Int, val source: TrackingSource) : DeepLinkDirection()
}
