/*
 * Fills a recycled row showing an empty-list state. newViewHolder inflates the shared empty
 * layout, and bindViewHolder sets its image and text from the resource ids carried by the
 * EmptyList item. Both values are set on every bind, so a reused holder always shows the current
 * item.
 */
package com.velnemex.ui.feature.purchases.main.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velnemex.databinding.ItemCommonEmptyBinding
import com.velnemex.ui.feature.purchases.main.model.Data

class EmptyBinder : DeprecatedAbstractCellItemsBinder<EmptyBinder.ViewHolder, Data.Common.EmptyList>() {

    inner class ViewHolder(val binding: ItemCommonEmptyBinding) : RecyclerView.ViewHolder(binding.root)

    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        val binding =
            ItemCommonEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: Data.Common.EmptyList, position: Int) {
        holder.binding.apply {
            // Both values are resource ids, so the item holds only references, and text and image
            // are resolved when the row is bound.
            itemCommonEmptyImageView.setImageResource(cellItem.imageRes)
            itemCommonEmptyTextView.setText(cellItem.descriptionRes)
        }
    }
}
