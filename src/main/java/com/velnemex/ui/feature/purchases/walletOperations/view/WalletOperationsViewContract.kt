/*
 * Declares the wallet operations screen as a StateView of WalletOperationsState.
 */
package com.velnemex.ui.feature.purchases.walletOperations.view

import com.velnemex.ui.shared.contract.StateView

interface WalletOperationsViewContract : StateView<WalletOperationsState> {
}
