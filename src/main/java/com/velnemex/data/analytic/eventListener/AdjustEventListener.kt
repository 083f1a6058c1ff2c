/*
 * Connects Adjust to the app's analytics events. Construction fills the config and only then hands
 * it to Adjust.onCreate. After that, logEvent turns a few tracked events into Adjust events by
 * token. Attribution updates go back out through setUserProperty to Amplitude and directly to
 * Braze. Deferred deep links are checked for a promo code.
 */
package com.velnemex.data.analytic.eventListener

import android.app.Application
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.amplitude.api.AmplitudeClient
import com.braze.Braze
import com.braze.models.outgoing.AttributionData
import com.google.firebase.messaging.FirebaseMessaging
import com.velnemex.appConfig.AppConfigValue
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.domain.promoCode.useCase.InitializePromoCodeDataFromDeeplinkUseCase
import com.velnemex.helper.DeepLinkHelper
import org.json.JSONObject

/**
 * Starts Adjust with the app's config and sends it the install-attribution events. The attribution
 * Adjust reports goes to Amplitude and Braze; a promo code in a deferred deep link is kept for the
 * redeem screen.
 */
class AdjustEventListener(
    adjustConfig: AdjustConfig,
    private val amplitudeClient: AmplitudeClient,
    application: Application,
    private val braze: Braze,
    firebaseMessaging: FirebaseMessaging,
    private val initializePromoCodeDataFromDeeplinkUseCase: InitializePromoCodeDataFromDeeplinkUseCase,
    userStore: UserStoreContract,
) : EventListenerContract {

    companion object {
        /**
         * Adjust event tokens. logEvent picks one per tracked event type, and an event with no
         * token here is not sent to Adjust.
         */
        private const val REGISTER = "fveo6y"
        private const val FIRST_BUY = "2h6cbh"
        private const val SUBMIT_COUPON = "hdlp44"
        private const val OFFER_DETAILS = "7qt36f"
        private const val ADDED_TO_SELECTION = "szvq2x"
        private const val WELCOME_CODE = "hi95vi"

        /**
         * Computed once, when the companion is first used: sandbox for the sandbox and staging
         * variants, production for plus and release. AppConfigValue.value picks among them.
         */
        val adjustEnvironment: String = AppConfigValue(
            sandbox = AdjustConfig.ENVIRONMENT_SANDBOX,
            staging = AdjustConfig.ENVIRONMENT_SANDBOX,
            plus = AdjustConfig.ENVIRONMENT_PRODUCTION,
            release = AdjustConfig.ENVIRONMENT_PRODUCTION
        ).value
    }

    init {
        // With buffering off, each tracked event is sent right away instead of being batched.
        adjustConfig.setEventBufferingEnabled(false)
        // A production environment logs only assertions; every other environment logs verbosely.
        adjustConfig.setLogLevel(
            if (adjustEnvironment == AdjustConfig.ENVIRONMENT_PRODUCTION) LogLevel.ASSERT else LogLevel.VERBOSE
        )
        // Runs whenever Adjust reports new attribution. The network name goes to Amplitude through
        // setUserProperty, and the full attribution goes to the current Braze user. With no Braze
        // user, the Braze part is skipped.
        adjustConfig.setOnAttributionChangedListener { attribution ->
            setUserProperty(UserProperty.NetworkAttribution(attribution.network))
            braze.currentUser?.setAttributionData(
                AttributionData(attribution.network, attribution.campaign, attribution.adgroup, attribution.creative)
            )
        }
        adjustConfig.setOnDeeplinkResponseListener { uri ->
            val deeplink = DeepLinkHelper.deepLinkFromUrl(uri.toString())
            if (deeplink is Deeplink.PromoCode) {
                initializePromoCodeDataFromDeeplinkUseCase.execute(deeplink.promoCode)
            }
            // Returning false tells Adjust not to open the deferred link itself; the app only
            // extracts the promo code.
            false
        }
        Adjust.onCreate(adjustConfig)
        // The push token reaches Adjust only once Firebase returns it. If that task fails, Adjust
        // gets no token.
        firebaseMessaging.token.addOnSuccessListener { Adjust.setPushToken(it, application) }
    }

    override fun setUserId(userId: Long?) {
        // no use
    }

    override fun setUserProperty(userProperty: UserProperty) {
        if (userProperty is UserProperty.NetworkAttribution) {
            amplitudeClient.setUserProperties(JSONObject().put("network", userProperty.networkName))
        }
    }

    override fun logEvent(event: TrackingEventType) {
        // Maps the event to a token. Any event not listed returns early and sends nothing.
        val token = when (event) {
            is TrackingEventType.Action.Submission.FirstSubmission -> FIRST_BUY
            is TrackingEventType.Action.Submission.SubmissionSent -> SUBMIT_COUPON
            is TrackingEventType.Action.Login.RegisterSuccess -> REGISTER
            is TrackingEventType.Action.OfferInStore.OfferClipped -> ADDED_TO_SELECTION
            is TrackingEventType.Screen.OfferInStore.OfferDetail -> OFFER_DETAILS
            is TrackingEventType.Action.Referral.UsedWelcomeCode -> WELCOME_CODE
            else -> return
        }
        // One event per coupon sent.
        val count = (event as? TrackingEventType.Action.Submission.SubmissionSent)?.couponCount ?: 1
        // Example: a SubmissionSent with couponCount 3 sends three identical events, and a count
        // of 0 sends none. Every other mapped event sends exactly one.
        repeat(count) { Adjust.trackEvent(AdjustEvent(token)) }
    }
}
