/*
 * Renders the version footer row: newViewHolder inflates item_version_footer, and bindViewHolder
 * shows the item's version name and wires a long press to the item's action.
 */
package com.velnemex.features.commons.binders

import com.velnemex.ui.shared.base.BaseViewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.velnemex.R
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.help.IHelpView

import kotlinx.android.extensions.LayoutContainer

class VersionFooterBinder: AbstractCellItemsBinder<VersionFooterBinder.ViewHolder, IHelpView.HelpItemVersionData>() {

    inner class ViewHolder(override val containerView: View) : BaseViewHolder(containerView), LayoutContainer

    override fun bindViewHolder(holder: ViewHolder, cellItem: IHelpView.HelpItemVersionData, position: Int) {
        // Binding only runs when the inflated root is a TextView; any other root is left with no
        // text and no listener.
        if (holder.itemView is TextView) {
            (holder.itemView as TextView).text = cellItem.versionName
            // The listener is set again on every bind, so a recycled row always runs the action of
            // the item it currently shows.
            holder.itemView.setOnLongClickListener {
                cellItem.action.invoke()
                // Returning true marks the long press as handled.
                true
            }
        }
    }

    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_version_footer, parent, false)
        return ViewHolder(view)
    }
}
