/*
 * Lists what the charity presenter may ask of its view: showing data, loaders and errors, and two
 * ways to leave the screen.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentCharity.view

import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

interface PaymentCharityViewContract : ViewContract, LoadableViewContract, ErrorViewContract {
    /**
     * All three fields are resource ids that the view resolves.
     */
    data class Data(val image: Int, val title: Int, val description: Int)
    fun showData(data: Data)
    fun goToBack()
    fun goToNavigationRoot()
}
