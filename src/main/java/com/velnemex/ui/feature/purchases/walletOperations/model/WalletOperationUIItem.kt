/*
 * Holds the ready-to-show fields for one wallet operation row; withdrawalStatus is null when the
 * row has no status label.
 */
package com.velnemex.ui.feature.purchases.walletOperations.model

import com.velnemex.sparrow.utils.StringSource

data class WalletOperationUIItem(
    val date: StringSource,
    val amount: StringSource,
    val amountTextColor: Int,
    val description: StringSource,
    val withdrawalStatus: WithdrawalStatusUIItem?
)
