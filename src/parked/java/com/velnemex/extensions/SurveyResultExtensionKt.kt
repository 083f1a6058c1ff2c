/*
 * Converts a survey result into Feedback for an offer. It passes all answers through
 * PostSurveyAnswer.from, and separately pulls the last rating and review answers into a
 * FeedbackReview.
 */
package com.velnemex.extensions

import com.velnemex.core.models.entities.feed.feedback.Feedback
import com.velnemex.core.models.entities.feed.feedback.FeedbackConsent
import com.velnemex.core.models.entities.feed.feedback.FeedbackReview
import com.velnemex.sdk.core.model.submission.PostSurveyAnswer
import com.velnemex.sdk.features.survey.model.SurveyResult

fun SurveyResult.asFeedback(offerId: Long, feedbackConsent: FeedbackConsent): Feedback {
    // Stays null when no rating answer exists, and comment does the same for reviews, so
    // FeedbackReview can carry nulls.
    var rating: Int? = null
    var comment: String? = null
    // The last rating and review answers win
    for (answer in answers) {
        if (answer is SurveyResult.Answer.Review) {
            comment = answer.answer
        } else if (answer is SurveyResult.Answer.Rating) {
            rating = answer.answer
        }
    }
    return Feedback(
        offerId = offerId,
        answers = PostSurveyAnswer.from(this),
        review = FeedbackReview(
            rating = rating,
            comment = comment
        ),
        feedbackConsent = feedbackConsent
    )
}
