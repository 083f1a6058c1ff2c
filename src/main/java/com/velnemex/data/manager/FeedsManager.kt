/*
 * Fetches post-validation surveys and sends feedback through the user service, with both
 * dependencies injected lazily by Koin. The survey type is fixed here, so callers supply only the
 * offer id and version.
 */
package com.velnemex.data.manager

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.Feedback
import com.velnemex.data.model.api.Survey
import com.velnemex.data.service.remote.apiService.UserServiceContract
import io.reactivex.Completable
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FeedsManager : KoinComponent {

    private val userService by inject<UserServiceContract>()

    private val trackingHelper by inject<TrackingHelperContract>()

    fun getPostValidationSurvey(offerId: Long, version: String): Single<Survey> {
        return userService.getSurvey(offerId, version, "post_validation")
    }

    fun sendFeedback(feedback: Feedback): Completable {
        // The tracking event fires only when the send completes; an error skips the success event.
        return userService.sendFeedBack(feedback).doOnComplete {
            trackingHelper.logEvent(TrackingEventType.Action.Survey.Success)
        }
    }

}
