package com.velnemex.ui.feature.purchases.walletOperations.datasource

import androidx.recyclerview.widget.DiffUtil
import com.velnemex.ui.feature.purchases.walletOperations.model.WalletOperationUIItem

/**
 * Operations carry no id, so an operation is the same item when its date, description and amount
 * match; its content is the same when all fields match.
 */
class WalletOperationsUIItemDiffUtil : DiffUtil.ItemCallback<WalletOperationUIItem>() {
    override fun areItemsTheSame(oldItem: WalletOperationUIItem, newItem: WalletOperationUIItem): Boolean =
        oldItem.date == newItem.date && oldItem.description == newItem.description && oldItem.amount == newItem.amount

    override fun areContentsTheSame(oldItem: WalletOperationUIItem, newItem: WalletOperationUIItem): Boolean =
        oldItem == newItem
}
