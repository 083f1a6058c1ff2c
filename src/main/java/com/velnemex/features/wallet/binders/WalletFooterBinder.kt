/*
 * Renders the footer row of a wallet section in a RecyclerView. newViewHolder inflates the footer
 * layout and ViewHolder caches its two text views, then bindViewHolder fills them from a
 * WalletFooterData item and sends button taps to that item's action.
 */
package com.velnemex.features.wallet.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.commons.views.VelnemexTextView
import com.velnemex.features.wallet.presenters.IWalletListView
import kotlinx.android.extensions.LayoutContainer

class WalletFooterBinder :
    AbstractCellItemsBinder<WalletFooterBinder.ViewHolder, IWalletListView.WalletFooterData>() {
    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {

        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching the view to the RecyclerView.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_section_footer, parent, false)
        return ViewHolder(v)
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        cellItem: IWalletListView.WalletFooterData,
        position: Int
    ) {
        holder.descriptionTextView.setText(cellItem.description)
        holder.buttonTextView.setText(cellItem.buttonLabel)
        // The listener is replaced on every bind, so a recycled row calls the action of the item
        // it now shows.
        holder.buttonTextView.setOnClickListener { cellItem.buttonAction.invoke() }
    }

    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        val descriptionTextView: VelnemexTextView = containerView.findViewById(R.id.sectionFooterTextView)
        val buttonTextView: VelnemexTextView = containerView.findViewById(R.id.sectionFooterButtonText)
    }
}
