package com.velnemex.ui.feature.feedback.view

import com.velnemex.sdk.features.survey.model.SurveyData
import com.velnemex.ui.shared.contract.ViewContract

interface FeedbackViewContract : ViewContract {
    fun startSurvey(surveyData: SurveyData)
    /**
     * onDismiss runs once the error has been shown and dismissed.
     */
    fun showInternalError(throwable: Throwable, onDismiss: () -> Unit)
    fun goToBack(success: Boolean)
}
