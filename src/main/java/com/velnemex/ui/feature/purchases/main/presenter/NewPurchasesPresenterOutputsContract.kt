/*
 * What the new purchases view reads from its presenter: a header read directly, Flowable streams
 * for content, loading, errors and navigation, and a withdrawal call.
 */
package com.velnemex.ui.feature.purchases.main.presenter

import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.ui.feature.purchases.main.model.PurchasesHeaderUIItem
import com.velnemex.ui.shared.base.BaseViewPresenterOutputsContract
import io.reactivex.Flowable

interface NewPurchasesPresenterOutputsContract : BaseViewPresenterOutputsContract {
    /**
     * Nullable, so the view must handle a missing header.
     */
    val purchasesHeaderUIItem: PurchasesHeaderUIItem?
    val updateContent: Flowable<NewPurchasesPresenterData>
    val updateLoadingState: Flowable<Boolean>
    val showError: Flowable<NewPurchasesPresenterErrorData>
    val goToProfile: Flowable<Unit>
    val goToSubmissionDetail: Flowable<ShmSubmission>
    val goToPaymentModeSettings: Flowable<Unit>
    val goToProfileSettings: Flowable<Boolean>
    /**
     * The balance arrives as text, not a number.
     */
    fun withdrawEarningsFromWallet(balance: String)
}
