/*
 * Builds and fills a menu row from MenuData.MenuEditTextData with a label, an editable value, an
 * icon and an optional description. Each holder keeps the TextWatcher added by its last bind.
 * bindViewHolder removes that watcher before writing the item's value and adds a new one
 * afterwards, so the written value is not reported as an edit and later edits reach only the
 * current item's onChanged.
 */
package com.velnemex.ui.shared.cell

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.velnemex.databinding.ItemMenuEditTextBinding
import com.velnemex.ui.feature.purchases.main.cell.DeprecatedAbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.ui.shared.model.MenuData

class MenuEditTextBinder :
    DeprecatedAbstractCellItemsBinder<MenuEditTextBinder.ViewHolder, MenuData.MenuEditTextData>() {

    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMenuEditTextBinding.inflate(inflater)
        val layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        binding.root.layoutParams = layoutParams

        return ViewHolder(binding)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: MenuData.MenuEditTextData, position: Int) {
        with(holder) {
            binding.itemLabel.text = cellItem.title

            val itemEditText = binding.itemValue
            // Without this removal, setText below would fire the old watcher and pass this item's
            // value to the item bound before.
            textWatcher?.let { itemEditText.removeTextChangedListener(it) }
            itemEditText.setText(cellItem.value ?: "")

            binding.itemImage.configure(cellItem.iconModel)
            // doAfterTextChanged returns the watcher it adds, and storing it lets the next bind
            // remove it.
            textWatcher = itemEditText.doAfterTextChanged {
                it?.let {
                    cellItem.onChanged?.invoke(it.toString())
                }
            }
            // When description is null the view is set to GONE, so it takes no space.
            if (cellItem.description != null) {
                binding.itemDescription.text = cellItem.description
                binding.itemDescription.visibility = View.VISIBLE
            } else {
                binding.itemDescription.visibility = View.GONE
            }
        }
    }

    inner class ViewHolder(val binding: ItemMenuEditTextBinding) : BaseViewHolder(binding.root) {
        var textWatcher: TextWatcher? = null
    }
}
