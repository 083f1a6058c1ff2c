/*
 * Defines what the SEPA presenter can ask of its view: IBAN text, error state, submit availability
 * and two navigation exits, with loading and generic errors inherited from shared contracts.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentSepa.view

import androidx.annotation.StringRes
import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

interface PaymentSepaViewContract
    : ViewContract, LoadableViewContract, ErrorViewContract {

    fun setSecurityInformation(@StringRes securityInformationRes: Int)
    fun setIban(iban: String)
    fun showIbanError()
    fun hideIbanError()
    fun enableSubmit(enable: Boolean)
    fun resetIbanField()
    fun goToBack()
    fun goToStartDestination()
}
