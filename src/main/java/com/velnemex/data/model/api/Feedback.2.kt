package com.velnemex.data.model.api

import com.velnemex.sdk.core.model.submission.PostSurveyAnswer

/**
 * Keeps the survey id and copies each choice field by field, preserving order.
 */
fun PostSurveyAnswer.toFeedbackAnswer(): Feedback.Answer =
  Feedback.Answer(surveyId, choices.map { Feedback.Answer.Choice(it.questionId, it.propositionId, it.value) })
