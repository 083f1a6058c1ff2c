/*
 * Gson-mapped feedback for one offer: the offer id plus an optional survey answer, review and
 * consent, each under the JSON key named in its annotation.
 */
package com.velnemex.core.models.entities.feed.feedback

import com.google.gson.annotations.SerializedName
import com.velnemex.sdk.core.model.submission.PostSurveyAnswer

data class Feedback(
    @SerializedName("offer_id")
    private val mOfferId: Long,
    @SerializedName("answer")
    private val mAnswers: PostSurveyAnswer?,
    @SerializedName("review")
    val review: FeedbackReview?,
    @SerializedName("consent")
    val feedbackConsent: FeedbackConsent?
)
