/*
 * Builds and fills a menu row from MenuData.MenuSwitchData with a label, a switch, an icon and an
 * optional description. bindViewHolder detaches the switch's listener, sets isChecked from
 * switchValue and only then attaches the item's listener, so showing the stored value is not
 * reported as a change.
 */
package com.velnemex.ui.shared.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.velnemex.databinding.ItemMenuSwitchBinding
import com.velnemex.ui.feature.purchases.main.cell.DeprecatedAbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.ui.shared.model.MenuData

class MenuSwitchBinder :
    DeprecatedAbstractCellItemsBinder<MenuSwitchBinder.ViewHolder, MenuData.MenuSwitchData>() {

    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMenuSwitchBinding.inflate(inflater)
        val layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        binding.root.layoutParams = layoutParams

        return ViewHolder(binding)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: MenuData.MenuSwitchData, position: Int) {
        with(holder) {
            binding.itemLabel.text = cellItem.title

            // Without this, setting isChecked below would call the listener from the previous bind
            // and report this item's value to the earlier item.
            binding.itemSwitch.setOnCheckedChangeListener(null)
            binding.itemSwitch.isChecked = cellItem.switchValue
            // If the item's listener is null, the switch is left with no listener.
            binding.itemSwitch.setOnCheckedChangeListener(cellItem.onCheckedChangeListener)
            binding.itemImage.configure(cellItem.iconModel)

            // When description is null the view is set to GONE, so it takes no space.
            if (cellItem.description != null) {
                binding.itemDescription.text = cellItem.description
                binding.itemDescription.visibility = View.VISIBLE
            } else {
                binding.itemDescription.visibility = View.GONE
            }
        }
    }

    inner class ViewHolder(val binding: ItemMenuSwitchBinding) : BaseViewHolder(binding.root)
}
