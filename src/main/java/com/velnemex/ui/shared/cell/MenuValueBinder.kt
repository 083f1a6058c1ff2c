/*
 * Builds and fills a menu row from MenuData.MenuValueData with a label, an icon, click forwarding,
 * an optional description and a value text fed by the item's observable. Each holder owns a
 * CompositeDisposable. bindViewHolder disposes it before subscribing to the new item's stream, so
 * only the current item's emissions write into the row, and a null stream gets no subscription.
 */
package com.velnemex.ui.shared.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.velnemex.databinding.ItemMenuValueBinding
import com.velnemex.ui.feature.purchases.main.cell.DeprecatedAbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.ui.shared.model.MenuData
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable

class MenuValueBinder :
    DeprecatedAbstractCellItemsBinder<MenuValueBinder.ViewHolder, MenuData.MenuValueData>() {

    private var compositeDisposable = CompositeDisposable()

    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMenuValueBinding.inflate(inflater)
        val layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        binding.root.layoutParams = layoutParams

        return ViewHolder(binding)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: MenuData.MenuValueData, position: Int) {
        with(holder) {
            // RxJava disposes anything added to an already disposed CompositeDisposable at once,
            // so a fresh one is made after the previous item's subscription is disposed.
            valueDisposable.dispose()
            valueDisposable = CompositeDisposable()

            binding.itemLabel.text = cellItem.title
            // Only onNext is handled here, and each emitted value replaces the shown text.
            cellItem.value?.subscribe {
                binding.itemValue.setText(it)
            }?.addTo(valueDisposable)

            binding.itemImage.configure(cellItem.iconModel)
            // The item's listener is read at click time, so with a null listener a click does
            // nothing.
            binding.itemMenuSwitchLayout.setOnClickListener {
                cellItem.onClickListener?.onClick(it)
            }

            if (cellItem.description != null) {
                binding.itemDescription.text = cellItem.description
                binding.itemDescription.visibility = View.VISIBLE
            } else {
                binding.itemDescription.visibility = View.GONE
            }
        }
    }

    inner class ViewHolder(val binding: ItemMenuValueBinding) : BaseViewHolder(binding.root) {
        var valueDisposable = CompositeDisposable()
    }
}
