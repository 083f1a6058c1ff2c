package com.velnemex.sdk.core.model.submission

import com.velnemex.sdk.features.survey.model.SurveyResult

/**
 * Represents the result of an additional step.
 */
sealed class AdditionalStepResult {
    /**
     * Represents the result of a survey step.
     *
     * @param surveyResult The answer to the survey.
     */
    data class Survey(val surveyResult: SurveyResult) : AdditionalStepResult()

    /**
     * Represents the result of a proof step.
     *
     * @param pictureIds The IDs of the pictures taken for the proof step.
     */
    data class Proof(val pictureIds: List<Long>) : AdditionalStepResult()
}
