/*
 * Sends three account and submission milestones to Facebook app events through one logger: a
 * successful registration as a completed registration carrying the user id, a first submission as
 * an unlocked achievement, and each sent submission as a purchase. User id and property calls are
 * no-ops, and other events are dropped.
 */
package com.velnemex.helpers.analytics

import android.content.Context
import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.tracking.UserProperty
import java.math.BigDecimal
import java.util.Currency

class FacebookEventHelper(context: Context) : AnalyticInterface {
    private val mLogger = AppEventsLogger.newLogger(context, "YOUR_FACEBOOK_APP_ID")

    override fun setUserId(userId: Long?) {
        // Nothing to do
    }

    override fun logEvent(event: Event) {
        if (event is Event.Action.Login.RegisterSuccess) {
            mLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, bundleOf(
                    "userId" to event.userId
            ))
        } else if (event is Event.Action.Submission.FirstSubmission) {
            mLogger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVEMENT_UNLOCKED)
        } else if (event is Event.Action.Submission.SubmissionSent) {
            // The purchase amount is always zero; the currency comes from the logged-in market's
            // locale, and the coupon count goes along as a parameter.
            mLogger.logPurchase(BigDecimal.valueOf(0), Currency.getInstance(
                    ApplicationManager.getInstance().logInManager.market.getLocale()), bundleOf(
                    "count" to event.couponCount
            ))
        }
    }

    override fun setUserProperty(userProperty: UserProperty) {
        // Nothing to do
    }
}
