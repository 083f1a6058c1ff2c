/*
 * Turns a finished survey result into the body that is posted for it. Gson annotations map each
 * field to a snake_case JSON key. The companion's from spreads each answer over zero or more
 * Choice rows keyed by question id. Each row holds either a proposition id or a text value, and
 * the other field is null.
 */
package com.velnemex.sdk.core.model.submission

import com.google.gson.annotations.SerializedName
import com.velnemex.sdk.features.survey.model.SurveyResult

data class PostSurveyAnswer(
    @SerializedName("survey_id")
    val surveyId: Long,
    @SerializedName("choices")
    val choices: List<Choice>
) {
    companion object {
        private const val BINARY_FALSE_VALUE = "false"
        private const val BINARY_TRUE_VALUE = "true"

        /**
         * A binary answer becomes one row whose value is the string "true" or "false". A
         * propositions answer gives one row per selected id, so question 7 with selections [3, 5]
         * yields (7, 3, null) and (7, 5, null). An open answer keeps its text as the value.
         * Rating, review and consent answers add no rows.
         */
        fun from(surveyResult: SurveyResult): PostSurveyAnswer {
            return PostSurveyAnswer(
                surveyId = surveyResult.surveyId, choices = surveyResult.answers.flatMap {
                    when (it) {
                        is SurveyResult.Answer.Binary -> listOf(
                            Choice(
                                questionId = it.questionId,
                                propositionId = null,
                                value = if (it.answer) BINARY_TRUE_VALUE else BINARY_FALSE_VALUE
                            )
                        )
                        is SurveyResult.Answer.Propositions -> it.answers.map { answer ->
                            Choice(
                                questionId = it.questionId, propositionId = answer, value = null
                            )
                        }

                        is SurveyResult.Answer.Open -> listOf(
                            Choice(
                                questionId = it.questionId,
                                propositionId = null,
                                value = it.answer
                            )
                        )

                        is SurveyResult.Answer.Rating -> emptyList()
                        is SurveyResult.Answer.Review -> emptyList()
                        is SurveyResult.Answer.Consent -> emptyList()
                    }
                })
        }
    }

    data class Choice(
        @SerializedName("question_id")
        val questionId: Long,
        @SerializedName("proposition_id")
        val propositionId: Long?,
        @SerializedName("value")
        val value: String?
    )
}
