/*
 * Lists the calls the presenter makes on the BACS screen: fill or clear both fields, set or clear
 * their error states, show error snackbars, set the security text, enable submit, and two
 * navigation exits. It also inherits the view, loading and error contracts.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentBacs.view

import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

interface PaymentBacsViewContract : ViewContract, LoadableViewContract, ErrorViewContract {
  fun setSortCode(sortCode: String)
  fun setAccountNumber(accountNumber: String)
  fun showSortCodeError()
  fun showAccountNumberError()
  fun hideSortCodeError()
  fun hideAccountNumberError()
  fun resetBacsFields()
  fun enableSubmit(enabled: Boolean)
  fun goToBack()
  fun goToStartDestination()
  fun setSecurityInformation(securityInformationRes: Int)
  fun showSortCodeErrorMessage()
  fun showAccountNumberErrorMessage()
}
