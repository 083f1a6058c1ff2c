/*
 * The calls a postal code registration screen exposes to its presenter: building the view,
 * toggling the next step, advancing, and reporting an ineligible code, plus the shared loading and
 * error contracts.
 */
package com.velnemex.ui.feature.authentication.register.registerPostalCode.view

import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

interface RegisterPostalCodeViewContract : ViewContract, LoadableViewContract, ErrorViewContract {
    fun configureView()
    fun enableNextStep(isEnabled: Boolean)
    fun goToNextPage()
    fun showIneligiblePostalCode()
}
