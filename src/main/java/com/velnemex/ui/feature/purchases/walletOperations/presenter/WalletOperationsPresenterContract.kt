/*
 * Presenter API: attach supplies the view that receives states, then fetchList loads and publishes
 * wallet operations.
 */
package com.velnemex.ui.feature.purchases.walletOperations.presenter

import com.velnemex.ui.feature.purchases.walletOperations.view.WalletOperationsViewContract
import com.velnemex.ui.shared.contract.DisposablePresenter

interface WalletOperationsPresenterContract : DisposablePresenter {
    fun attach(view: WalletOperationsViewContract)
    fun fetchList()
}
