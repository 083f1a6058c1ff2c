/*
 * Events the view sends to the in-store purchases presenter, which answers through the streams of
 * its outputs contract.
 */
package com.velnemex.ui.feature.purchases.main.presenter

import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.ui.shared.base.BaseViewPresenterInputsContract

@Deprecated(message = "To remove after wallet 2.0")
interface InStorePurchasesPresenterInputsContract : BaseViewPresenterInputsContract {
    fun onProfileButtonClicked()
    fun onHelpButtonClicked()
    fun onSubmissionClicked(submission: ShmSubmission)
    fun onPullToRefresh()
    /**
     * Tells the presenter that an emitted error has been displayed.
     */
    fun onErrorShown()
}
