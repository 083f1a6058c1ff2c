/*
 * Routes a parsed Deeplink to the screen it names by starting an activity from the given context.
 * The intent and URL entry points both parse through DeepLinkHelper and end in manageDeeplink.
 * There, each Deeplink subtype either builds a feature intent directly or is rebuilt as a URI and
 * handed to AdvancedNavigationActivity. Some branches first check the injected user store or user
 * flag helper and start nothing when the check fails. The promo code branch runs a use case before
 * opening its screen.
 */
package com.velnemex.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.velnemex.appConfig.AppConfig
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.deeplinklogic.DeeplinkHandlerContract
import com.velnemex.domain.promoCode.useCase.InitializePromoCodeDataFromDeeplinkUseCase
import com.velnemex.ui.feature.brandLandingPage.view.BrandLandingPageActivity
import com.velnemex.ui.feature.cashbackBoost.view.CashBackBoostActivity
import com.velnemex.ui.feature.gamification.view.GamificationHowItWorksActivity
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
import com.velnemex.ui.feature.node.view.NodeActivity
import com.velnemex.ui.feature.profile.SettingsActivity
import com.velnemex.ui.feature.profile.help.HelpCenterNavigatorActivity
import com.velnemex.ui.feature.profile.home.view.ProfileActivity
import com.velnemex.ui.feature.profile.promoCode.redeemPromoCode.view.RedeemPromoCodeActivity
import com.velnemex.ui.feature.profile.velnemexClub.VelnemexClubActivity
import com.velnemex.ui.feature.purchases.main.view.PurchaseNavigatorActivity
import com.velnemex.ui.feature.webview.view.WebViewActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object DeeplinkHandler : DeeplinkHandlerContract, KoinComponent {
    /**
     * Injected lazily through Koin, so the use case is only resolved when a promo code deeplink
     * first reads it, not when the object is created.
     */
    private val initializePromoCodeDataFromDeeplink: InitializePromoCodeDataFromDeeplinkUseCase by inject()

    override suspend fun manageDeeplinkFromIntent(context: Context, intent: Intent) {
        val deepLink = DeepLinkHelper.deepLinkFromIntent(intent)
        // When the intent carries no usable link, the helper returns null and nothing is started.
        deepLink?.let {
            manageDeeplink(context, it)
        }
    }

    override suspend fun manageDeeplinkUrl(context: Context, deeplinkUrl: String) {
        // The URL path never forces a source, so tracking comes from the URL's source parameter or
        // defaults to LINK.
        manageDeeplink(context, DeepLinkHelper.deepLinkFromUrl(deeplinkUrl))
    }

    override suspend fun manageDeeplink(context: Context, deeplink: Deeplink) {
        log("manageDeeplink deepLink $deeplink")
        // Both are lazy delegates resolved from Koin only when a branch below reads them, so
        // branches that don't need them never resolve them.
        val userFlagHelper: UserFlagHelperContract by inject()
        val userStore: UserStoreContract by inject()
        when (deeplink) {
            is Deeplink.BrandLandingPage -> {
                // The deeplink's source event key is converted back to a TrackingSource for the
                // screen it opens.
                context.startActivity(
                    BrandLandingPageActivity.createActivity(
                        context = context,
                        pageID = deeplink.pageId,
                        trackingSource = TrackingSource.fromOrdinal(
                            deeplink.sourceEventKey
                        )
                    )
                )
            }

            is Deeplink.CashBackBoostCampaign -> {
                context.startActivity(
                    CashBackBoostActivity.createActivity(
                        context,
                        deeplink.campaignId,
                        TrackingSource.fromOrdinal(deeplink.sourceEventKey)
                    )
                )
            }

            is Deeplink.ContactPreferencesPage -> {
                context.startActivity(SettingsActivity.createForCommunicationPreferences(context))
            }

            is Deeplink.Dashboard -> {
                context.startActivity(ProfileActivity.newIntent(context))
            }

            is Deeplink.External -> {
                // External links open in the app's web view activity with the EXTERNAL
                // configuration and the original URL.
                context.startActivity(
                    WebViewActivity.newIntent(
                        context,
                        WebViewConfiguration.EXTERNAL,
                        deeplink.url
                    )
                )
            }

            is Deeplink.FAQPage -> {
                context.startActivity(HelpCenterNavigatorActivity.newIntentFAQWithId(context, deeplink.faqId))
            }

            is Deeplink.FAQSectionPage -> {
                context.startActivity(HelpCenterNavigatorActivity.newIntentFAQSectionWithId(context, deeplink.faqSectionId))
            }

            is Deeplink.GamificationGoal -> {
                // For a user in the US market, this branch and the next two gamification branches
                // start nothing and leave the current screen in place.
                if (userStore.user.marketItem != MarketItem.US) {
                    context.startActivity(
                        VelnemexClubActivity.createAdvantagesIntent(
                            context,
                            deeplink.goalKey
                        )
                    )
                }
            }

            is Deeplink.GamificationHome -> {
                if (userStore.user.marketItem != MarketItem.US) {
                    context.startActivity(VelnemexClubActivity.create(context))
                }
            }

            is Deeplink.GamificationHowTo -> {
                if (userStore.user.marketItem != MarketItem.US) {
                    context.startActivity(GamificationHowItWorksActivity.newIntent(context))
                }
            }

            is Deeplink.HelpContact -> {
                context.startActivity(HelpCenterNavigatorActivity.newIntentForHelpContact(context, fromDeeplink = true))
            }

            is Deeplink.InStoreSubmission -> {
                context.startActivity(PurchaseNavigatorActivity.newIntent(context, deeplink.submissionId))
            }

            is Deeplink.Offer -> {
                // The three offer branches differ only in two flags: Offer passes remote false and
                // teaser true, OfferWithoutTeaser passes false and false, and RemoteOffer passes
                // true and true.
                context.startActivity(
                    NodeActivity.newIntent(
                        context = context,
                        nodeId = deeplink.nodeId,
                        trackingSource = TrackingSource.fromOrdinal(deeplink.sourceEventKey),
                        remote = false,
                        showTeaserIfExist = true,
                    )
                )
            }

            is Deeplink.OfferWithoutTeaser -> {
                context.startActivity(
                    NodeActivity.newIntent(
                        context,
                        deeplink.nodeId,
                        TrackingSource.fromOrdinal(deeplink.sourceEventKey),
                        false,
                        false
                    )
                )
            }

            is Deeplink.OnlineActivity -> {
                // Online activity and tab links get no dedicated intent here; they are forwarded
                // as a URI for AdvancedNavigationActivity to read.
                dispatchDeeplinkToAdvancedNavigationActivity(context, deeplink)
            }

            is Deeplink.PaymentMethod -> {
                context.startActivity(SettingsActivity.createForPayment(context))
            }

            is Deeplink.PromoCode -> {
                // The use case runs before the redeem screen is started, so whatever it prepares
                // from the code is in place before the launch.
                initializePromoCodeDataFromDeeplink.execute(deeplink.promoCode)
                context.startActivity(Intent(context, RedeemPromoCodeActivity::class.java))
            }

            is Deeplink.Referral -> {
                // Referral screens open only when the user flag helper reports referral enabled;
                // otherwise the deeplink is dropped without feedback.
                if (userFlagHelper.isReferralEnabled()) {
                    context.startActivity(SettingsActivity.createForReferral(context))
                }
            }

            is Deeplink.ReferralSharing -> {
                if (userFlagHelper.isReferralEnabled()) {
                    // The extra true argument is the only difference from the plain referral
                    // branch.
                    context.startActivity(SettingsActivity.createForReferral(context, true))
                }
            }

            is Deeplink.RemoteOffer -> {
                context.startActivity(
                    NodeActivity.newIntent(
                        context,
                        deeplink.nodeId,
                        TrackingSource.fromOrdinal(deeplink.sourceEventKey),
                        true,
                        true
                    )
                )
            }

            is Deeplink.Tab -> {
                dispatchDeeplinkToAdvancedNavigationActivity(context, deeplink)
            }

            is Deeplink.Tutorial -> {
                context.startActivity(HelpCenterNavigatorActivity.newIntentForTutorial(context, fromDeeplink = true))
            }

            is Deeplink.Coupon,
            is Deeplink.EligibilityPage,
            is Deeplink.InStoreActivity,
            is Deeplink.InStoreHomepage,
            is Deeplink.LoyaltyCards,
            is Deeplink.OnlineCashbackMerchantRedirectAccepted,
            is Deeplink.OnlineCashbackMerchantRedirectFailed,
            is Deeplink.OnlineCashbackMerchantRedirectRequested,
            is Deeplink.OnlineCashbackMerchantRedirectStarted,
            is Deeplink.OnlineHomepage,
            is Deeplink.OnlinePage,
            is Deeplink.SignUp,
            is Deeplink.SubmissionPage -> {
                // These types share one route: no activity of their own, only the URI hand-off to
                // the navigation activity.
                dispatchDeeplinkToAdvancedNavigationActivity(context, deeplink)
            }

            is Deeplink.Unknown -> {
                // Unknown links start no activity; only their page is logged at debug level under
                // this object's simple class name.
                Log.d(this::class.simpleName, "Deeplink type: Unknown -> page=${deeplink.page}")
            }
        }
    }

    private fun dispatchDeeplinkToAdvancedNavigationActivity(context: Context, deeplink: Deeplink) {
        // The deeplink is converted back to a URI under the configured app scheme and set as the
        // intent's data, the only link information the navigation activity receives.
        val deeplinkURI: Uri = deeplink.toUri(AppConfig.scheme)
        val intent = AdvancedNavigationActivity.newIntent(context)
        intent.data = deeplinkURI
        context.startActivity(intent)
    }

    /**
     * Called at the start of manageDeeplink with the deeplink's string form; exception defaults to
     * null.
     */
    fun log(message: String, exception: Exception? = null) {
    }
}
