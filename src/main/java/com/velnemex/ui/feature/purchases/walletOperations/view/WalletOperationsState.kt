/*
 * Lists the commands a presenter can send to the wallet operations screen. ShowEmptyState and
 * UpdateWalletOperations carry data; the other four are parameterless singletons.
 */
package com.velnemex.ui.feature.purchases.walletOperations.view

import com.velnemex.sparrow.views.emptyStateView.EmptyStateUIItem
import com.velnemex.ui.feature.purchases.walletOperations.model.WalletOperationUIItem

sealed class WalletOperationsState {
    data class ShowEmptyState(val emptyStateUIItem: EmptyStateUIItem) : WalletOperationsState()
    data object HideEmptyStateView : WalletOperationsState()
    data object ShowLoading : WalletOperationsState()
    data object HideLoading : WalletOperationsState()
    data object HideSwipeToRefresh : WalletOperationsState()
    data class UpdateWalletOperations(val walletOperationsList: List<WalletOperationUIItem>) : WalletOperationsState()
}
