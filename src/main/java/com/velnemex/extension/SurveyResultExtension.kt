/*
 * Builds a Feedback for an offer from a finished survey: the whole answer set goes through
 * PostSurveyAnswer, and the rating and review answers are also copied out into a separate
 * FeedbackReview.
 */
package com.velnemex.extension

import com.velnemex.data.model.api.Feedback
import com.velnemex.data.model.api.FeedbackConsent
import com.velnemex.data.model.api.FeedbackReview
import com.velnemex.data.model.api.toFeedbackAnswer
import com.velnemex.sdk.core.model.submission.PostSurveyAnswer
import com.velnemex.sdk.features.survey.model.SurveyResult

fun SurveyResult.asFeedback(offerId: Long, feedbackConsent: FeedbackConsent): Feedback {
    var rating: Int? = null
    var comment: String? = null
    // Only Rating and Review answers are picked out; if one kind appears more than once the last
    // one wins, and a missing kind stays null.
    answers.forEach {
        when (it) {
            is SurveyResult.Answer.Binary -> return@forEach
            is SurveyResult.Answer.Consent -> return@forEach
            is SurveyResult.Answer.Open -> return@forEach
            is SurveyResult.Answer.Propositions -> return@forEach
            is SurveyResult.Answer.Rating -> rating = it.answer
            is SurveyResult.Answer.Review -> comment = it.answer
        }
    }

    return Feedback(
        offerId = offerId,
        answer = PostSurveyAnswer.from(this).toFeedbackAnswer(),
        review = FeedbackReview(
            rating = rating,
            reviewText = comment,
        ),
        feedbackConsent = feedbackConsent,
    )
}
