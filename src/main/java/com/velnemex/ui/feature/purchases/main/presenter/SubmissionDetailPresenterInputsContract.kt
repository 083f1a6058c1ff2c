/*
 * Declares the user actions that a submission detail screen forwards to its presenter. These cover
 * coupon abandonment, photo and receipt resubmission, feedback, and navigation to profile or
 * payment-mode settings. Each method carries only the value the presenter needs, such as a coupon
 * id, a flag or a feedback configuration.
 */
package com.velnemex.ui.feature.purchases.main.presenter

import com.velnemex.data.model.api.FeedbackConfiguration
import com.velnemex.ui.shared.base.BaseViewPresenterInputsContract

interface SubmissionDetailPresenterInputsContract : BaseViewPresenterInputsContract {
    fun onErrorShown(behavior: ErrorPopupBehavior)
    fun onAddPhotoButtonClicked()
    fun onConfirmAbandonCouponClicked(couponId: Int)
    fun onProvideFeedbackClicked(configuration: FeedbackConfiguration)
    fun onFeedbackSubmitted()
    fun onUpdatePaymentModeSettingsClicked()
    fun onUpdateProfileSettingsClicked(continueWithPaymentSettings: Boolean)
    fun onAbandonSubmissionClicked(couponId: Int)
    fun onResubmitReceiptClicked(showFileChooser: Boolean)
}
