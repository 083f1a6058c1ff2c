/*
 * Declares the callbacks a BACS bank-details screen exposes to its presenter: per-field error
 * display, field prefill and reset, submit enabling, and a security notice given as a resource id.
 */
package com.velnemex.features.preferences.presenters.paymentMode

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface IPaymentBacsView : IView, ILoadableView, IErrorView {
    fun showSortCodeErrorMessage()
    fun hideSortCodeError()
    fun showAccountNumberErrorMessage()
    fun hideAccountNumberError()
    /**
     * Marks the field itself as invalid; the presenter calls this alongside the separate
     * ...ErrorMessage variant, which it shows for only one field at a time.
     */
    fun showSortCodeError()
    fun showAccountNumberError()
    fun resetBacsFields()
    fun enableSubmit(enabled: Boolean)
    fun setSortCode(sortCode: String)
    fun setAccountNumber(accountNumber: String)
    fun setSecurityInformation(securityInformationRes: Int)
}
