/*
 * Maps an API survey into the SDK's SurveyData, converting each question and proposition by its
 * kind while keeping ids and order.
 */
package com.velnemex.extension

import com.velnemex.data.model.api.Survey
import com.velnemex.sdk.features.survey.model.SurveyData

val Survey.asSurveyData: SurveyData
    get() = SurveyData(
        id = this.id,
        title = this.title,
        questions = this.questions.map { it.asSurveyData },
    )

/**
 * Binary and Open questions carry only an id and text; MultipleChoice becomes Propositions with
 * its allowMultiple flag and mapped propositions. The when has no else branch, so every new
 * question kind must get a branch here.
 */
private val Survey.Question.asSurveyData: SurveyData.Question
    get() = when (this) {
        is Survey.Question.Binary -> SurveyData.Question.Binary(
            id = this.id,
            title = this.text,
        )
        is Survey.Question.MultipleChoice -> SurveyData.Question.Propositions(
            id = this.id,
            title = this.text,
            isMultipleChoiceAllowed = this.allowMultiple,
            propositions = this.propositions.map { it.asSurveyData },
        )
        is Survey.Question.Open -> SurveyData.Question.Open(
            id = this.id,
            title = this.text,
        )
    }

private val Survey.Question.MultipleChoice.Proposition.asSurveyData: SurveyData.Question.Propositions.Proposition
    get() = SurveyData.Question.Propositions.Proposition(
        id = this.id,
        text = this.text,
    )
