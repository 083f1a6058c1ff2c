/*
 * Shows a title header cell with a primary line and an optional secondary line. newViewHolder
 * builds a TitleHeaderView in code and wraps it. bindViewHolder then configures that view from
 * Data.
 */
package com.velnemex.ui.feature.purchases.cell

import android.view.View
import android.view.ViewGroup
import com.velnemex.sparrow.actions.titleHeader.TitleHeaderUIItem
import com.velnemex.sparrow.actions.titleHeader.TitleHeaderView
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.purchases.main.cell.DeprecatedAbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder

class TitleHeaderBinder : DeprecatedAbstractCellItemsBinder<TitleHeaderBinder.ViewHolder, TitleHeaderBinder.Data>() {

    /**
     * secondaryText defaults to null, so a header can be built from primaryText alone.
     */
    data class Data(val primaryText: StringSource, val secondaryText: StringSource? = null)

    inner class ViewHolder(itemView: View): BaseViewHolder(itemView)

    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(TitleHeaderView(parent.context))
    }

    /**
     * The cast to TitleHeaderView holds only because newViewHolder creates every holder's itemView
     * as that type; any other view here would throw ClassCastException.
     */
    override fun bindViewHolder(holder: ViewHolder, data: Data, position: Int) {
        (holder.itemView as TitleHeaderView).configure(TitleHeaderUIItem(data.primaryText, data.secondaryText))
    }
}
