/*
 * Binds Data.Purchases.ActionButton cells into rows inflated from item_detail_button. On each
 * bind, the cell's description, text and iconRes are copied into a DetailButtonModel for the row's
 * DetailButton, and the button's click runs the cell's action. The delegate passed to
 * newViewHolder is not used.
 */
package com.velnemex.features.submission.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.core.models.entities.ui.DetailButtonModel
import com.velnemex.data.Data
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.ui.feature.purchases.main.view.DetailButton
import kotlinx.android.extensions.LayoutContainer

class SubmissionActionBinder : AbstractCellItemsBinder<SubmissionActionBinder.ViewHolder, Data.Purchases.ActionButton>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView?): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_detail_button, parent, false))
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: Data.Purchases.ActionButton, position: Int) {
        // The listener captures this bind's cellItem, so a recycled holder that is bound again
        // runs the new item's action.
        holder.containerView.findViewById<DetailButton>(R.id.submission_detail_primary_button).bind(DetailButtonModel(
                label = cellItem.description,
                title = cellItem.text,
                iconRes = cellItem.iconRes,
                onClick = View.OnClickListener {
                    cellItem.action.invoke()
                }
        ))
    }

    /**
     * containerView is exposed so the holder can serve as a LayoutContainer.
     */
    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
