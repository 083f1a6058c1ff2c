/*
 * Contract for a feedback screen that reports errors, closes with a success flag, and launches a
 * survey whose activity result arrives as an Observable.
 */
package com.velnemex.features.feeds.presenters.iview

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.IView
import com.velnemex.sdk.features.survey.model.SurveyData
import io.reactivex.Observable
import rx_activity_result2.Result

interface IFeedbackView: IView, IErrorView {

    fun goToBack(hasSucceed: Boolean)

    fun startSurvey(surveyData: SurveyData): Observable<Result<out IFeedbackView>>

}
