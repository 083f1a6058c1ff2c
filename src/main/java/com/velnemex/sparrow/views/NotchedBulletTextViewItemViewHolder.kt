/*
 * Applies one NotchedBulletTextViewItemData to an inflated row: it sets the number label and its
 * colors, then the item text and its color.
 */
package com.velnemex.sparrow.views

import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.databinding.ViewNotchedBulletTextViewItemBinding
import com.velnemex.sparrow.utils.applyStringSource

internal class NotchedBulletTextViewItemViewHolder(
    val binding: ViewNotchedBulletTextViewItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: NotchedBulletTextViewItemData) {
        binding.apply {
            itemNumber.text = data.itemNumber.toString()
            itemNumber.setTextColor(data.itemNumberColor)
            // This tints the label's existing background drawable, so the layout must give
            // itemNumber a background.
            itemNumber.background.setTint(data.itemNumberBackgroundColor)
            item.applyStringSource(data.item)
            item.setTextColor(data.itemTextColor)
        }
    }
}
