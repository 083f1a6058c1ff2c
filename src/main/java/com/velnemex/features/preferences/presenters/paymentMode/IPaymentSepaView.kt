/*
 * Declares a SEPA screen driven by its presenter, which can set, reset and flag the IBAN field,
 * toggle submit, and show a security notice by resource id.
 */
package com.velnemex.features.preferences.presenters.paymentMode

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface IPaymentSepaView : IView, ILoadableView, IErrorView {
    fun setIban(iban: String)
    fun showIbanError()
    fun hideIbanError()
    fun resetIbanField()
    fun enableSubmit(enable: Boolean)
    fun setSecurityInformation(securityInformationRes: Int)
}
