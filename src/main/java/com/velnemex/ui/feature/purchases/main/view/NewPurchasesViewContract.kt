/*
 * Callbacks a view implements beyond ViewContract: show an error or alert popup, refresh the
 * purchases header, open wallet operations.
 */
package com.velnemex.ui.feature.purchases.main.view

import com.velnemex.ui.shared.contract.ViewContract
import com.velnemex.ui.shared.model.AlertPopUpUIItem

interface NewPurchasesViewContract : ViewContract {
    fun onShowError()
    fun onShowAlertPopUp(uiItem: AlertPopUpUIItem)
    fun refreshPurchasesHeader()
    fun goToWalletOperations()
}
