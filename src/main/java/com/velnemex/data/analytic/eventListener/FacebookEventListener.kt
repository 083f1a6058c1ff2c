/*
 * Forwards three tracking events to the Facebook app events logger and ignores user identity and
 * properties. The logger is built once in the constructor, and logEvent picks a standard Facebook
 * event name for each event type. The submission case also asks the market repository for the
 * current market, so the purchase is reported in that market's currency.
 */
package com.velnemex.data.analytic.eventListener

import android.content.Context
import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsLogger
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty
import com.velnemex.data.manager.MarketRepositoryContract
import java.math.BigDecimal
import java.util.Currency
import org.koin.core.component.KoinComponent

class FacebookEventListener(context: Context, private val marketHandler : MarketRepositoryContract) : EventListenerContract, KoinComponent {

    private val mLogger: AppEventsLogger

    init {
        mLogger = AppEventsLogger.newLogger(context, "FACEBOOK_APP_ID_PLACEHOLDER")
    }

    override fun setUserId(userId: Long?) {
        // no use
    }

    override fun setUserProperty(userProperty: UserProperty) {
        // no use
    }

    override fun logEvent(event: TrackingEventType) {
        // Every other event is dropped without logging.
        when (event) {
            is TrackingEventType.Action.Login.RegisterSuccess -> {
                val params = bundleOf("userId" to event.userId)
                mLogger.logEvent("fb_mobile_complete_registration", params)
            }
            is TrackingEventType.Action.Submission.FirstSubmission -> {
                mLogger.logEvent("fb_mobile_achievement_unlocked")
            }
            is TrackingEventType.Action.Submission.SubmissionSent -> {
                val params = bundleOf("count" to event.couponCount)
                // The purchase is logged with an amount of zero, and only the coupon count varies.
                // Currency.getInstance throws if the market locale has no country with a currency.
                mLogger.logPurchase(BigDecimal(0), Currency.getInstance(marketHandler.getMarket().locale), params)
            }
            else -> Unit
        }
    }
}
