/*
 * Connects the Helpshift support SDK to login state, market changes and push messages. The SDK is
 * installed at construction and again whenever the market user property changes, each time with
 * the app id and language of the market read from the login manager. setUserId logs the user in
 * with the locally stored email, or logs out on null. logEvent hands push tokens and
 * Helpshift-origin push payloads to the SDK.
 */
package com.velnemex.data.analytic.eventListener

import android.app.Application
import com.helpshift.Helpshift
import com.helpshift.core.HSContext
import com.velnemex.appConfig.AppConfig
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.sparrow.R

class HelpshiftEventListener(val application: Application, private val loginManager: LoginManager, private val userRepository : UserRepositoryContract) : EventListenerContract {

    private data class MarketConfiguration(
        val appId: String,
        val domain: String,
        val language: String
    )

    init {
        setupSDK()
    }

    override fun setUserId(userId: Long?) {
        userId?.let {
            val user = userRepository.getLocalStoredUser()
            // The email is read from the locally stored user rather than passed in, so it reflects
            // whatever user is stored at this moment.
            Helpshift.login(mapOf("userId" to userId.toString(), "userEmail" to user.email))
        } ?: Helpshift.logout()
    }

    override fun setUserProperty(userProperty: UserProperty) {
        if (userProperty is UserProperty.Market) {
            setupSDK()
        }
    }

    override fun logEvent(event: TrackingEventType) {
        if (event is TrackingEventType.System.RemoteTokenReceived) {
            Helpshift.registerPushToken(event.token)
        } else if (event is TrackingEventType.System.RemoteMessageReceived) {
            // Pushes whose data has no "origin" entry, or a different value, are ignored here.
            if (event.message.data["origin"] == "helpshift") {
                Helpshift.handlePush(event.message.data)
            }
        }
    }

    private fun getSdkConfig(): Map<String, Any> {
        val sdkConfig = mutableMapOf<String, Any>()
        sdkConfig["notificationIcon"] = R.drawable.ic_velnemex_s
        sdkConfig["notificationChannelId"] = "CUSTOMER_SUPPORT"
        return sdkConfig
    }

    private fun getMarketConfiguration() : MarketConfiguration {
        val market = this.loginManager.getMarket()
        val marketAppId = when (market) {
            MarketItem.FR -> AppConfig.Helpshift.AppId.fr
            MarketItem.UK -> AppConfig.Helpshift.AppId.uk
            MarketItem.BE_FR -> AppConfig.Helpshift.AppId.beFr
            MarketItem.BE_NL -> AppConfig.Helpshift.AppId.beNl
            MarketItem.US -> AppConfig.Helpshift.AppId.us
            // An unknown market reuses the French app id but still passes its own language to the
            // SDK.
            MarketItem.UNKNOWN -> AppConfig.Helpshift.AppId.fr
        }

        return MarketConfiguration(marketAppId, "helpdesk.example", market.language)
    }

    private fun setupSDK() {
        val marketConfiguration = getMarketConfiguration()
        // Resets the SDK's install-success flag before each install, including reinstalls after a
        // market change.
        HSContext.installCallSuccessful.set(false)
        Helpshift.install(
            application,
            marketConfiguration.appId,
            marketConfiguration.domain,
            getSdkConfig()
        )
        Helpshift.clearAnonymousUserOnLogin(true)
        Helpshift.setLanguage(marketConfiguration.language)
    }

}
