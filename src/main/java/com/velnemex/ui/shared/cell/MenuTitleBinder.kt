/*
 * Builds a full-width section header row and writes SectionData.title into its text view. Nothing
 * else of the item is read, so no listener or state needs resetting when a row is reused.
 */
package com.velnemex.ui.shared.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.velnemex.databinding.ItemMenuTitleBinding
import com.velnemex.ui.feature.purchases.main.cell.DeprecatedAbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.ui.shared.model.SectionData

class MenuTitleBinder :
    DeprecatedAbstractCellItemsBinder<MenuTitleBinder.ViewHolder, SectionData>() {

    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMenuTitleBinding.inflate(inflater)
        val layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // The root is inflated without a parent, so its width and height come from these params
        // rather than from the layout XML.
        binding.root.layoutParams = layoutParams

        return ViewHolder(binding)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: SectionData, position: Int) {
        with(holder) {
            val menuTextView = binding.itemMenuTitleTextView
            menuTextView.text = cellItem.title
        }
    }

    inner class ViewHolder(val binding: ItemMenuTitleBinding) : BaseViewHolder(binding.root)
}
