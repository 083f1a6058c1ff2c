/*
 * RecyclerView holder for one wallet operation row. from inflates the cell layout for a parent
 * list. bind writes the item's date, amount, description and optional withdrawal status into the
 * cell, resolving text against the row's context and colour resource ids through ContextCompat.
 */
package com.velnemex.ui.feature.purchases.walletOperations.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.databinding.CellWalletOperationBinding
import com.velnemex.sparrow.utils.toString
import com.velnemex.ui.feature.purchases.walletOperations.model.WalletOperationUIItem

class WalletOperationViewCell(val binding: CellWalletOperationBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(uiItem: WalletOperationUIItem) {
        setupUI(uiItem)
    }

    private fun setupUI(uiItem: WalletOperationUIItem) {
        binding.dateTextView.text = uiItem.date.toString(binding.root.context)
        binding.amountTextView.text = uiItem.amount.toString(binding.root.context)
        binding.amountTextView.setTextColor(ContextCompat.getColor(binding.root.context, uiItem.amountTextColor))
        binding.descriptionTextView.text = uiItem.description.toString(binding.root.context)

        // Visibility is set in both branches because holders are reused. Without that, a status
        // view shown or hidden for an earlier item would keep that state for the next one.
        uiItem.withdrawalStatus?.let {
            binding.withdrawalStatusTextView.visibility = View.VISIBLE
            binding.withdrawalStatusTextView.text = it.text.toString(binding.root.context)
            binding.withdrawalStatusTextView.setTextColor(ContextCompat.getColor(binding.root.context, it.textColorRes))
        } ?: run { binding.withdrawalStatusTextView.visibility = View.GONE }
    }

    companion object {
        /**
         * The view is not attached to parent here because RecyclerView adds item views to the list
         * itself.
         */
        fun from(parent: ViewGroup) = WalletOperationViewCell(
            CellWalletOperationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
