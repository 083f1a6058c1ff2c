/*
 * Wraps the user services for offer feeds. Reviews come from the public service as a Maybe that
 * completes empty instead of emitting an empty list. The post-validation survey is fetched by
 * offer id and version. Feedback goes to the private service. Both services are resolved through
 * Koin on first use, so Koin must be started before any method is called.
 */
package com.velnemex.core.managers

import com.velnemex.core.models.entities.feed.activities.ActivityFeed
import com.velnemex.core.models.entities.feed.feedback.Feedback
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.services.UserPrivateService
import com.velnemex.core.services.UserPublicService
import com.velnemex.helpers.analytics.TrackingHelper
import com.velnemex.sdk.features.survey.model.Survey

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FeedsManager : KoinComponent {

    private val userPublicService: UserPublicService by inject()
    private val userPrivateService: UserPrivateService by inject()

    fun getReviewsForOffer(offerId: Long): Maybe<List<ActivityFeed>> {
        return userPublicService.getActivities(offerId, "reviews", null)
                .flatMapMaybe { feeds ->
                    if (feeds.isNotEmpty()) {
                        Maybe.just(feeds)
                    } else Maybe.empty()
                }
    }

    fun getPostValidationSurvey(offerId: Long, version: String): Single<Survey> {
        return userPublicService.getSurvey(offerId, version, "post_validation")
    }

    /**
     * The Survey.Success event is logged only when the send completes, so a failed send tracks
     * nothing.
     */
    fun sendFeedback(feedback: Feedback) = userPrivateService.sendFeedBack(feedback).doOnComplete { TrackingHelper.logEvent(Event.Action.Survey.Success) }
}
