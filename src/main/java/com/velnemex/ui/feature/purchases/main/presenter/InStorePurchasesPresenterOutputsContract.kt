/*
 * Streams the in-store purchases presenter exposes for the view to subscribe to: content states, a
 * loading flag, errors, and navigation events carrying Unit or the chosen submission.
 */
package com.velnemex.ui.feature.purchases.main.presenter

import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.ui.shared.base.BaseViewPresenterOutputsContract
import io.reactivex.Flowable

@Deprecated(message = "To remove after wallet 2.0")
interface InStorePurchasesPresenterOutputsContract : BaseViewPresenterOutputsContract {
    val updateContent: Flowable<InStorePurchasesPresenterData>
    val updateLoadingState: Flowable<Boolean>
    val showError: Flowable<InStorePurchasesPresenterErrorData>
    val goToHelpCenter: Flowable<Unit>
    val goToProfile: Flowable<Unit>
    val goToSubmissionDetail: Flowable<ShmSubmission>
}
