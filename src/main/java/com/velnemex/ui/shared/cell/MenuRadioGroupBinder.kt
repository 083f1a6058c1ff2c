/*
 * Builds and fills a menu row from MenuData.MenuRadioGroupData<T> with an optional title, an
 * optional description and a radio group built from the item's list. Each bind empties the group
 * and inflates one button per entry. Each button's view id is its list index, so boxCheckedId and
 * the checkedId the group reports are both positions in menuRadioButtonDataList. The group
 * listener turns a checked id back into that entry's value of type T before calling
 * onCheckedChangeListener.
 */
package com.velnemex.ui.shared.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.CompoundButtonCompat
import com.velnemex.R
import com.velnemex.databinding.ItemMenuRadioButtonBinding
import com.velnemex.databinding.ItemMenuRadioGroupBinding
import com.velnemex.ui.feature.purchases.main.cell.DeprecatedAbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.ui.shared.model.MenuData

class MenuRadioGroupBinder<T> :
    DeprecatedAbstractCellItemsBinder<MenuRadioGroupBinder<T>.ViewHolder, MenuData.MenuRadioGroupData<T>>() {

    inner class ViewHolder(val binding: ItemMenuRadioGroupBinding) : BaseViewHolder(binding.root)

    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMenuRadioGroupBinding.inflate(inflater)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)

        binding.root.layoutParams = layoutParams

        return ViewHolder(binding)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: MenuData.MenuRadioGroupData<T>, position: Int) {
        with(holder) {
            cellItem.title?.let {
                binding.itemTitle.text = it
                binding.itemTitle.visibility = View.VISIBLE
            } ?: run {
                binding.itemTitle.visibility = View.GONE
            }

            cellItem.description?.let {
                binding.itemDescription.text = it
                binding.itemDescription.visibility = View.VISIBLE
            } ?: run {
                binding.itemDescription.visibility = View.GONE
            }

            val padding: Int =
                itemView.context.resources.getDimensionPixelSize(R.dimen.margin_medium)

            // Each bind rebuilds the buttons from scratch; without this, buttons from earlier
            // items would pile up in the group.
            binding.radioGroup.removeAllViews()
            val inflater = LayoutInflater.from(itemView.context)

            // Buttons follow list order. Each is inflated against the group with attachToRoot
            // false, so it gets RadioGroup layout params and is attached only by addView at the
            // end of the pass.
            cellItem.menuRadioButtonDataList.forEachIndexed { index, menuRadioButtonData ->
                val radioButton = ItemMenuRadioButtonBinding.inflate(inflater, binding.radioGroup, false).root
                // Only the first component is used here; the entry's value is read later through
                // its index.
                val (text, _) = menuRadioButtonData

                radioButton.setPadding(0, 0, padding, 0)
                CompoundButtonCompat.setButtonTintList(
                    radioButton,
                    itemView.context.getColorStateList(R.color.radio_button_selector)
                )
                radioButton.text = text
                // The index doubles as the view id. For three entries the ids are 0, 1 and 2, and
                // boxCheckedId 1 checks the second button; a boxCheckedId matching no index leaves
                // every button unchecked.
                radioButton.id = index
                if (cellItem.boxCheckedId == index) {
                    radioButton.isChecked = true
                }

                // This listener is set again on each pass with the same body. It maps checkedId
                // back to an entry by index, which works only because the ids were set to indices
                // above.
                binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
                    cellItem.onCheckedChangeListener?.invoke(
                        group,
                        checkedId,
                        cellItem.menuRadioButtonDataList[checkedId].value
                    )
                }
                binding.radioGroup.addView(radioButton)
            }
        }
    }
}
