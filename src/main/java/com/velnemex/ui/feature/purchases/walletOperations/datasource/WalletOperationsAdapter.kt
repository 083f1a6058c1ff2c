/*
 * Binds wallet operation UI items to rows. ListAdapter diffs each submitted list with
 * WalletOperationsUIItemDiffUtil, and each row is created by WalletOperationViewCell.from.
 */
package com.velnemex.ui.feature.purchases.walletOperations.datasource

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.velnemex.ui.feature.purchases.walletOperations.cell.WalletOperationViewCell
import com.velnemex.ui.feature.purchases.walletOperations.model.WalletOperationUIItem

class WalletOperationsAdapter :
    ListAdapter<WalletOperationUIItem, WalletOperationViewCell>(WalletOperationsUIItemDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WalletOperationViewCell.from(parent)

    override fun onBindViewHolder(holder: WalletOperationViewCell, position: Int) {
        // Reads the item at this position from the list most recently submitted to the adapter.
        holder.bind(getItem(position))
    }
}
