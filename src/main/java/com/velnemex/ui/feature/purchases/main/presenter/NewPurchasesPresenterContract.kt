/*
 * Combines the new purchases presenter's inputs and outputs, and adds attach so the presenter
 * receives its view contract.
 */
package com.velnemex.ui.feature.purchases.main.presenter

import com.velnemex.ui.feature.purchases.main.view.NewPurchasesViewContract
import com.velnemex.ui.shared.base.BaseViewPresenterContract

interface NewPurchasesPresenterContract :
    BaseViewPresenterContract<NewPurchasesPresenterInputsContract, NewPurchasesPresenterOutputsContract> {
    fun attach(view: NewPurchasesViewContract)
}
