/*
 * Shows an incentive entry of the selection carousel as a single text view whose text is the
 * item's message.
 */
package com.velnemex.features.home.binders

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.velnemex.R
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.home.presenters.INodeListView

class SelectionIncentiveBinder : AbstractCellItemsBinder<SelectionIncentiveBinder.ViewHolder, INodeListView.IncentiveSelectionData>() {

    override fun newViewHolder(
        parent: ViewGroup,
        delegate: IListView
    ): SelectionIncentiveBinder.ViewHolder {
        // The TextView is created with a ContextThemeWrapper around the parent context. This
        // layers R.style.SelectionIncentiveView over the parent's theme for this view alone, with
        // no layout file.
        return ViewHolder(
                AppCompatTextView(
                        ContextThemeWrapper(
                                parent.context,
                                R.style.SelectionIncentiveView
                        )
                )
        )
    }

    /**
     * Only the text changes on bind, because the styling is fixed when the view is created.
     */
    override fun bindViewHolder(
        holder: com.velnemex.features.home.binders.SelectionIncentiveBinder.ViewHolder,
        cellItem: INodeListView.IncentiveSelectionData,
        position: Int
    ) {
        (holder.itemView as TextView).text = cellItem.message
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView)
}
