/*
 * Contract the online purchases presenter drives: it renders content, anonymous, skeleton or error
 * states, raises alerts and navigates, on top of the shared error and loading view contracts.
 */
package com.velnemex.features.submission.fragments

import com.velnemex.data.Data
import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface IOnlinePurchasesView : IView, IErrorView, ILoadableView {

    /**
     * Full screen payload: one dashboard summary and its purchases list.
     */
    data class Content(val dashboard: Data.Purchases.Dashboard, val purchases: List<Data.Purchases>)

    fun showContent(content: Content)
    fun showAnonymousContent()
    fun showPaymentConfirmationAlert(message: String, valueRequested: Float)
    fun goToProfileSettings(continueWithPaymentMode: Boolean)
    fun showSkeleton()
    fun showErrorState()
    fun showIncompleteProfileAlert()
    fun goToTrackingDelayHelpCenter()
    fun goToCouponCancelledHelpCenter()
    fun goToCouponPendingHelpCenter()
}
