/*
 * Models a JSON feedback payload and converts an SDK survey answer into its answer part, keeping
 * the order of choices.
 */
package com.velnemex.data.model.api

import com.velnemex.sdk.core.model.submission.PostSurveyAnswer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * offerId and answer are private, so other code cannot read them, but serialization still writes
 * them.
 */
@Serializable
data class Feedback(
    @SerialName("offer_id") private val offerId: Long,
    private val answer: Answer?,
    val review: FeedbackReview?,
    @SerialName("consent") val feedbackConsent: FeedbackConsent?,
) {

    @Serializable
    data class Answer(
        @SerialName("survey_id") val surveyId: Long,
        val choices: List<Choice>
    ) {
        /**
         * Both fields default to null, so either may be missing from the JSON.
         */
        @Serializable
        data class Choice(
            @SerialName("question_id") val questionId: Long,
            @SerialName("proposition_id") val propositionId: Long? = null,
            val value: String? = null
        )
    }
}

/**
 * An empty choices list gives an empty answer list.
 */
fun PostSurveyAnswer.toFeedbackAnswer(): Feedback.Answer =
  Feedback.Answer(surveyId, choices.map { Feedback.Answer.Choice(it.questionId, it.propositionId, it.value) })
