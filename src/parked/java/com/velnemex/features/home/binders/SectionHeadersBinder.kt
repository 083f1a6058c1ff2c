/*
 * Binds section header cells. The holder wraps a SectionHeaderView built in code, and each bind
 * writes the data's primary text and optional secondary text into it.
 */
package com.velnemex.features.home.binders

import android.view.View
import android.view.ViewGroup
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.sparrow.showcase.views.SectionHeaderView

class SectionHeadersBinder : AbstractCellItemsBinder<SectionHeadersBinder.ViewHolder, SectionHeadersBinder.Data>() {

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)

    override fun newViewHolder(parent: ViewGroup, delegate: IListView): SectionHeadersBinder.ViewHolder {
        return ViewHolder(
                SectionHeaderView(
                        context = parent.context
                )
        )
    }

    override fun bindViewHolder(holder: SectionHeadersBinder.ViewHolder, data: SectionHeadersBinder.Data, position: Int) {
        val headerView = (holder.itemView as SectionHeaderView)
        headerView.setPrimaryText(data.primaryText)
        // A null secondary text is written as an empty string rather than skipped, so a recycled
        // header does not keep the previous item's subtitle.
        headerView.setSecondaryText(data.secondaryText ?: "")
    }

    data class Data(val primaryText: String, val secondaryText: String? = null)
}
