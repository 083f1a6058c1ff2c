/*
 * Declares the reactive streams that a submission detail presenter exposes for its view to
 * subscribe to. They carry new screen content, navigation requests and popup requests. Each
 * stream's payload holds what the receiver needs, such as an id paired with a submit mode for
 * resubmission, or an error paired with its popup behavior.
 */
package com.velnemex.ui.feature.purchases.main.presenter

import com.velnemex.data.model.api.FeedbackConfiguration
import com.velnemex.sdk.core.model.sharedentities.ShmSubmitMode
import com.velnemex.ui.shared.base.BaseViewPresenterOutputsContract
import io.reactivex.Flowable

interface SubmissionDetailPresenterOutputsContract : BaseViewPresenterOutputsContract {
    val updateContent: Flowable<SubmissionDetailPresenterData>
    val goToPreviousScreen: Flowable<Unit>
    val goToProfileSettings: Flowable<Boolean>
    val goToPaymentModeSettings: Flowable<Unit>
    val goToResubmissionProcess: Flowable<Pair<Int, ShmSubmitMode>>
    val showErrorPopup: Flowable<SubmissionDetailPresenterErrorData>
    val goToFeedbackScreen: Flowable<FeedbackConfiguration>
    val showAbandonPopup: Flowable<Int>
    val showResubmitPopup: Flowable<Unit>
}
