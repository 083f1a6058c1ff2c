/*
 * Lists the calls a presenter makes on the Venmo phone-number screen: navigation, field values,
 * per-field validation states and submit enablement, on top of the shared view, loading and error
 * contracts.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentVenmo.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

interface PaymentVenmoViewContract : ViewContract, LoadableViewContract, ErrorViewContract {
    fun goToBack()
    fun goToStartDestination()
    fun setPhoneNumberFlag(@DrawableRes flag: Int)
    fun setTitle(@StringRes titleRes: Int)
    /**
     * Installs watchers on both phone fields that pass each edit to the presenter for formatting.
     */
    fun setPhoneNumberTextWatcher(countrySymbol: String)
    fun setPhoneNumberValidationError(isValid: Boolean)
    fun setConfirmPhoneNumberValidationError(isValid: Boolean)
    fun setPhoneNumberConfirmationError(isValid: Boolean)
    fun resetPhoneNumber()
    fun resetConfirmPhoneNumber()
    fun setPhoneNumber(phoneNumber: String)
    fun setConfirmPhoneNumber(confirmPhoneNumber: String)
    fun enableSubmit(enable: Boolean)
    fun clearPhoneNumber()
    fun clearConfirmPhoneNumber()
}
