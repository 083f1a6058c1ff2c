/*
 * Translates a parsed Deeplink into the DeepLinkDirection that tells callers where to navigate,
 * delivered as a reactive Maybe. Each link subtype maps to one direction, mostly by copying its
 * fields. Only an offer link does an asynchronous lookup, and only a welcome link changes state,
 * by handing its promo code to the injected WelcomeCodeHandler. Subtypes without a branch end the
 * Maybe with an UnsupportedDeepLinkException instead of throwing.
 */
package com.velnemex.core.managers

import com.velnemex.core.errors.UnsupportedDeepLinkException
import com.velnemex.core.models.entities.notifications.DeepLinkDirection
import com.velnemex.core.models.entities.notifications.Deeplink

import io.reactivex.Maybe
import io.reactivex.Single

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeepLinkManager : KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so the handler is looked up only once a welcome
     * link carrying a promo code is processed.
     */
    private val welcomeCodeHandler by inject<WelcomeCodeHandler>()

    /**
     * Returns a cold Maybe, so nothing runs, including the welcome-code side effect, until it is
     * subscribed, and each subscription repeats the mapping. The literal branches emit exactly one
     * value. Unmatched subtypes produce an error naming the runtime class, so a link of class Foo
     * yields UnsupportedDeepLinkException("Foo").
     */
    fun manageDeepLink(deeplink: Deeplink): Maybe<DeepLinkDirection> {
        // Wrapping the link in Single.just and mapping with flatMapMaybe lets the synchronous
        // branches and the asynchronous offer lookup share one return type.
        return Single.just(deeplink)
            .flatMapMaybe { deepLink ->
                when (deepLink) {
                    is Deeplink.Offer -> {
                        // Only Offer needs a lookup. The direction uses the resolved node's id,
                        // not the raw link id; a failed lookup errors the result. The current
                        // node holds no geofencer, so geofence links are not tracked here.
                        ApplicationManager.getInstance().offersManager.getNode(deepLink.nodeId)
                            .map { DeepLinkDirection.Offer(it.id!!, deepLink.source) }
                            .toMaybe()
                    }
                    is Deeplink.RemoteOffer -> {
                        // No lookup here: the raw nodeId goes straight into the direction, unlike
                        // the local Offer branch above.
                        Maybe.just(DeepLinkDirection.RemoteOffer(deepLink.nodeId, deepLink.source))
                    }
                    is Deeplink.Referral -> {
                        // Plain and sharing referral links share one direction; the flag is false
                        // here and true for ReferralSharing below.
                        Maybe.just(DeepLinkDirection.Referral(false))
                    }
                    is Deeplink.ReferralSharing -> {
                        Maybe.just(DeepLinkDirection.Referral(true))
                    }
                    is Deeplink.Tab -> {
                        Maybe.just(DeepLinkDirection.Tab(deepLink.tabId))
                    }
                    is Deeplink.HelpContact -> {
                        Maybe.just(DeepLinkDirection.HelpContact)
                    }
                    is Deeplink.Coupon -> {
                        Maybe.just(DeepLinkDirection.Coupon)
                    }
                    is Deeplink.InStoreActivity -> {
                        Maybe.just(DeepLinkDirection.InStoreActivity)
                    }
                    is Deeplink.InStoreSubmission -> {
                        Maybe.just(DeepLinkDirection.InStoreSubmission(deepLink.submissionId))
                    }
                    is Deeplink.OnlineActivity -> {
                        Maybe.just(DeepLinkDirection.OnlineActivity)
                    }
                    is Deeplink.Dashboard -> {
                        Maybe.just(DeepLinkDirection.Dashboard)
                    }
                    is Deeplink.PaymentMethod -> {
                        Maybe.just(DeepLinkDirection.PaymentMethod)
                    }
                    is Deeplink.Welcome ->  {
                        // isNullOrEmpty skips both null and "", so the handler is called only with
                        // a non-empty code; the Welcome direction is emitted either way.
                        if (!deepLink.promoCode.isNullOrEmpty()) {
                            welcomeCodeHandler.setInstallWelcomeCode(deepLink.promoCode)
                        }
                        Maybe.just(DeepLinkDirection.Welcome)
                    }
                    is Deeplink.GamificationHome -> {
                        Maybe.just(DeepLinkDirection.GamificationHome)
                    }
                    is Deeplink.GamificationGoal -> {
                        Maybe.just(DeepLinkDirection.GamificationReward(deepLink.goalKey))
                    }
                    is Deeplink.GamificationHowTo -> {
                        Maybe.just(DeepLinkDirection.GamificationHowTo)
                    }
                    is Deeplink.External -> {
                        Maybe.just(DeepLinkDirection.ExternalWebsite(deepLink.url))
                    }
                    is Deeplink.LoyaltyCards -> {
                        Maybe.just(DeepLinkDirection.LoyaltyCards)
                    }
                    is Deeplink.OnlineCashbackMerchantRedirectStarted -> {
                        Maybe.just(DeepLinkDirection.OnlineCashbackMerchantRedirectStarted(deepLink.merchant))
                    }
                    is Deeplink.OnlineCashbackMerchantRedirectRequested -> {
                        Maybe.just(DeepLinkDirection.OnlineCashbackMerchantRedirectRequested(deepLink.merchant))
                    }
                    is Deeplink.OnlineCashbackMerchantRedirectAccepted -> {
                        // This is the only branch that uses a tracking URL, and it passes that URL
                        // on in its string form.
                        Maybe.just(DeepLinkDirection.OnlineCashbackMerchantRedirectAccepted(deepLink.merchant, deepLink.trackingUrl.toString()))
                    }
                    is Deeplink.OnlineCashbackMerchantRedirectFailed -> {
                        Maybe.just(DeepLinkDirection.OnlineCashbackMerchantRedirectFailed(deepLink.merchant))
                    }
                    is Deeplink.SignUp -> {
                        Maybe.just(DeepLinkDirection.SignUp(deepLink.path))
                    }
                    is Deeplink.InStoreHomepage -> {
                        Maybe.just(DeepLinkDirection.InStoreHomepage)
                    }
                    is Deeplink.OnlinePage -> {
                        Maybe.just(DeepLinkDirection.OnlinePage(deepLink.path))
                    }
                    is Deeplink.OnlineHomepage -> {
                        Maybe.just(DeepLinkDirection.OnlineHomepage)
                    }
                    is Deeplink.Tutorial -> {
                        Maybe.just(DeepLinkDirection.Tutorial)
                    }
                    is Deeplink.BrandLandingPage -> {
                        // Like the remote offer, a brand page keeps the link's own id and source
                        // without any lookup.
                        Maybe.just(DeepLinkDirection.BrandLandingPage(deepLink.pageId, deepLink.source))
                    }
                    else -> Maybe.error(UnsupportedDeepLinkException(deeplink.javaClass.simpleName))
                }
            }
    }
}
