/*
 * Binds the in-store purchases presenter's input and output contracts into one presenter type,
 * marked deprecated for removal.
 */
package com.velnemex.ui.feature.purchases.main.presenter

import com.velnemex.ui.shared.base.BaseViewPresenterContract

@Deprecated(message = "To remove after wallet 2.0")
interface InStorePurchasesPresenterContract : BaseViewPresenterContract<InStorePurchasesPresenterInputsContract, InStorePurchasesPresenterOutputsContract>
