/*
 * Renders a section header as a text view built in code rather than inflated. Text style, colours
 * and padding are fixed once when the holder is created, and each bind only swaps the text
 * resource.
 */
package com.velnemex.features.commons.binders

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.data.Data
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.sparrow.extensions.fromDpToPx
import kotlinx.android.extensions.LayoutContainer

class SectionHeaderTextBinder: AbstractCellItemsBinder<SectionHeaderTextBinder.ViewHolder, Data.Common.SectionHeader>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView?): ViewHolder {
        val itemView = AppCompatTextView(parent.context).apply {
            setTextAppearance(context, R.style.G500_Bold)
            setTextColor(ContextCompat.getColor(context, R.color.nisxp_text_primary))
            // Padding is left 20, top 8, right 0 and bottom 20, with each nonzero value passed
            // through fromDpToPx; setPadding takes left and right, not start and end.
            setPadding(fromDpToPx(20), fromDpToPx(8), 0, fromDpToPx(20))
            setBackgroundColor(ContextCompat.getColor(context, R.color.nisxp_white_binary))
        }
        return ViewHolder(itemView)
    }

    /**
     * The cast holds because newViewHolder always makes an AppCompatTextView for this binder.
     */
    override fun bindViewHolder(holder: ViewHolder, cellItem: Data.Common.SectionHeader, position: Int) {
        (holder.itemView as AppCompatTextView).setText(cellItem.nameRes)
    }

    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
