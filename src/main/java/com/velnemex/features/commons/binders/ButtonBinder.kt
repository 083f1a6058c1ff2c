/*
 * Binds a button cell item to a RecyclerView row. The row is inflated once per holder, and each
 * bind copies the item's title and colour into the button and wires its click to the item's
 * action.
 */
package com.velnemex.features.commons.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.data.Data
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.sparrow.atoms.VelnemexButtonTextView
import kotlinx.android.extensions.LayoutContainer

class ButtonBinder : AbstractCellItemsBinder<ButtonBinder.ViewHolder, Data.Common.ButtonText>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView?): ViewHolder {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching the row to RecyclerView.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_common_button, parent, false)
        return ViewHolder(itemView)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: Data.Common.ButtonText, position: Int) {
        holder.itemView.findViewById<VelnemexButtonTextView>(R.id.helpCenterRedirection).setText(
            cellItem.title)
        holder.itemView.findViewById<VelnemexButtonTextView>(R.id.helpCenterRedirection)
            .setTextColor(cellItem.colorRes)
        // The listener calls cellItem.action() on each click, so a recycled holder runs the action
        // of whichever item it was bound to last.
        holder.itemView.findViewById<VelnemexButtonTextView>(R.id.helpCenterRedirection).setOnClickListener { cellItem.action() }
    }

    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
