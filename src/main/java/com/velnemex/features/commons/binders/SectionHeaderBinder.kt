/*
 * Turns section-header cell items into list rows: newViewHolder inflates the header layout into a
 * plain ViewHolder, and bindViewHolder later copies the item's name and icon resources onto that
 * row.
 */
package com.velnemex.features.commons.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velnemex.R
import com.velnemex.data.Data
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.commons.views.SectionDividerView

import kotlinx.android.extensions.LayoutContainer

class SectionHeaderBinder: AbstractCellItemsBinder<SectionHeaderBinder.ViewHolder, Data.Common.SectionHeader>() {
    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_common_section_header, parent, false)
        return ViewHolder(view)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: Data.Common.SectionHeader, position: Int) {
        // The cast requires the root of item_common_section_header to be a SectionDividerView, or
        // binding throws ClassCastException.
        val view = holder.itemView as SectionDividerView

        view.setText(cellItem.nameRes)
        view.setIcon(cellItem.iconRes)
    }

    inner class ViewHolder(override val containerView: View): RecyclerView.ViewHolder(containerView), LayoutContainer
}
