/*
 * Sets up the Adjust SDK once, when the class is built, and turns app analytics events into Adjust
 * event tokens. The init block picks the environment and log level from the build flavor constant.
 * It then adds listeners that pass attribution data to the injected tracker and the Appboy user,
 * and that turn deferred deep links into welcome-code or online-offer state. After that it starts
 * Adjust and forwards the Firebase push token. logEvent runs each event through getEventName and
 * sends the result through sendEvent, which drops events that have no token.
 */
package com.velnemex.helpers.analytics

import android.app.Application
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.appboy.Appboy
import com.appboy.models.outgoing.AttributionData
import com.google.firebase.messaging.FirebaseMessaging
import com.velnemex.core.managers.WelcomeCodeHandler
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.tracking.UserProperty
import com.velnemex.core.stores.IDataPersistenceStore
import com.velnemex.helpers.DeepLinkHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AdjustHelper(val application: Application) : AnalyticInterface, KoinComponent {

    /**
     * Koin resolves this lazily; it receives the attribution network each time Adjust reports a
     * change.
     */
    private val trackingHelper: AnalyticInterface by inject()
    private val dataPersistenceStore: IDataPersistenceStore by inject()
    private val welcomeCodeHandler: WelcomeCodeHandler by inject()

    /**
     * Each constant is an Adjust event token that sendEvent sends; getEventName chooses which one
     * applies to an event.
     */
    companion object {
        private const val NEWBIE = "unwug4"

        private const val REFEREE = "hp325l"

        private const val REGISTER = "fveo6y"

        private const val ONLINE = "h85bb2"

        private const val FIRST_BUY = "2h6cbh"

        private const val SUBMIT_COUPON = "hdlp44"

        private const val OFFER_DETAILS = "7qt36f"

        private const val ADDED_TO_SELECTION = "szvq2x"

        private const val WELCOME_CODE = "hi95vi"

        private const val BUILD_FLAVOR = "envRelease"

        private const val ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN"
    }

    init {
        val context = application.applicationContext
        val appToken = ADJUST_APP_TOKEN
        // Release-like flavors report to the production environment
        val environment = if (BUILD_FLAVOR == "envReleaseInternal" || BUILD_FLAVOR == "envPlus" || BUILD_FLAVOR == "envRelease") {
            AdjustConfig.ENVIRONMENT_PRODUCTION
        } else {
            AdjustConfig.ENVIRONMENT_SANDBOX
        }

        val config = AdjustConfig(application, appToken, environment)
        // Each tracked event is sent at once instead of being batched.
        config.setEventBufferingEnabled(false)

        // This uses the same flavor test as the environment: production flavors log only at ASSERT
        // and the rest at VERBOSE. With BUILD_FLAVOR set to envRelease, both choices take the
        // production branch.
        val logLevel = if (BUILD_FLAVOR == "envReleaseInternal" || BUILD_FLAVOR == "envPlus" || BUILD_FLAVOR == "envRelease") {
            LogLevel.ASSERT
        } else {
            LogLevel.VERBOSE
        }
        config.setLogLevel(logLevel)
        config.setOnAttributionChangedListener { attribution ->
            trackingHelper.setUserProperty(UserProperty.NetworkAttribution(attribution.network))
            // Nothing is set when Appboy has no current user.
            Appboy.getInstance(context).currentUser?.setAttributionData(
                AttributionData(
                    attribution.network,
                    attribution.campaign,
                    attribution.adgroup,
                    attribution.creative
                )
            )
        }
        // A Welcome link stores its promo code and flags the welcome page for the next home
        // opening. An OnlineHomepage link forces online offers on first opening. Any other deep
        // link is ignored.
        config.setOnDeeplinkResponseListener { uri ->
            val deepLink = DeepLinkHelper.deepLinkFromUrl(uri.toString(), null)
            if (deepLink is Deeplink.Welcome) {
                welcomeCodeHandler.welcomeCodePageNeededOnHomeOpening = true
                welcomeCodeHandler.installWelcomeCode = deepLink.promoCode
            } else if (deepLink is Deeplink.OnlineHomepage) {
                dataPersistenceStore.forceOnlineOffersOnFirstOpening.set(true)
            }
            // Returning false tells Adjust not to open the deep link itself, so handling stays
            // with the code above.
            false
        }
        config.setAppSecret(
            0L,
            0L,
            0L,
            0L,
            0L
        )
        // The SDK starts only after every setting and listener above is on the config.
        Adjust.onCreate(config)

        // The push token reaches Adjust only when the Firebase token fetch succeeds.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { Adjust.setPushToken(it, context) }
    }

    override fun setUserId(userId: Long?) {

    }

    override fun setUserProperty(userProperty: UserProperty) {
    }

    /**
     * A SubmissionSent event is sent once per coupon: a couponCount of 3 gives three SUBMIT_COUPON
     * events, and 0 gives none.
     */
    override fun logEvent(event: Event) {
        if (event is Event.Action.Submission.SubmissionSent) {
            for (i in 0 until event.couponCount) {
                sendEvent(event)
            }
        } else {
            sendEvent(event)
        }
    }

    /**
     * Maps an event's type to its Adjust token; any event not listed here returns null.
     */
    override fun getEventName(event: Event): String? {
        return when {
            event is Event.Action.Submission.FirstSubmission -> FIRST_BUY
            event is Event.Action.Submission.SubmissionSent -> SUBMIT_COUPON
            event is Event.Action.Login.RegisterSuccess -> REGISTER
            event is Event.Action.Referral.UseRefereeCode -> REFEREE
            event is Event.Action.Referral.UseBasicReferralCode -> NEWBIE
            event is Event.Action.OfferInStore.OfferClipped -> ADDED_TO_SELECTION
            event is Event.Screen.OfferInStore.OfferDetail -> OFFER_DETAILS
            event is Event.Action.OfferInStore.WelcomeCodeSubmitted -> WELCOME_CODE
            event is Event.Screen.OfferOnline.Home -> ONLINE
            else -> null
        }
    }

    /**
     * An event with no token is dropped without being tracked.
     */
    private fun sendEvent(event: Event) {
        getEventName(event)?.let {
            Adjust.trackEvent(AdjustEvent(it))
        }
    }
}
