/*
 * Builds and fills a full-width menu row from a MenuData.MenuButtonData. newViewHolder inflates
 * the row and sets its size, and bindViewHolder writes the title, click forwarding, enabled state
 * and icon into the holder's binding.
 */
package com.velnemex.ui.shared.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.velnemex.databinding.ItemMenuButtonBinding
import com.velnemex.ui.feature.purchases.main.cell.DeprecatedAbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.ui.shared.model.MenuData

class MenuButtonBinder :
    DeprecatedAbstractCellItemsBinder<MenuButtonBinder.ViewHolder, MenuData.MenuButtonData>() {

    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMenuButtonBinding.inflate(inflater)
        val layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Inflated without a parent, the root gets no layout params from its XML, so width
        // MATCH_PARENT and height WRAP_CONTENT are given here.
        binding.root.layoutParams = layoutParams

        return ViewHolder(binding)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: MenuData.MenuButtonData, position: Int) {
        with(holder) {
            binding.itemLabel.text = cellItem.title

            // The item's listener is read at click time, so with a null listener a click does
            // nothing.
            binding.itemMenuButtonLayout.setOnClickListener {
                cellItem.onClickListener?.onClick(it)
            }

            // Both branches set enabled and alpha, so a row reused after a disabled item becomes
            // clickable and fully opaque again.
            if(cellItem.isDisabled) {
                binding.itemMenuButtonLayout.let {
                    it.isEnabled = false
                    it.alpha = 0.5f
                }
            } else {
                binding.itemMenuButtonLayout.let {
                    it.isEnabled = true
                    it.alpha = 1f
                }
            }

            binding.itemImage.configure(cellItem.iconModel)
        }
    }

    inner class ViewHolder(val binding: ItemMenuButtonBinding) : BaseViewHolder(binding.root)
}
