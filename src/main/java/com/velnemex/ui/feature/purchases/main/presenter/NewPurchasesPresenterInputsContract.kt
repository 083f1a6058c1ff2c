/*
 * View events for the new purchases presenter: the same five as the in-store inputs plus two
 * settings actions.
 */
package com.velnemex.ui.feature.purchases.main.presenter

import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.ui.shared.base.BaseViewPresenterInputsContract

interface NewPurchasesPresenterInputsContract : BaseViewPresenterInputsContract {
    fun onProfileButtonClicked()
    fun onHelpButtonClicked()
    fun onSubmissionClicked(submission: ShmSubmission)
    fun onPullToRefresh()
    fun onErrorShown()
    fun onUpdatePaymentModeSettingsClicked()
    /**
     * The flag tells the presenter whether a payment mode is also needed.
     */
    fun onUpdateProfileSettingsClicked(isPaymentModeNeeded: Boolean)
}
