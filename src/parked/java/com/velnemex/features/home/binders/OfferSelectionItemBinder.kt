/*
 * A list binder that builds a SelectionItemView in code for each offer in the selection. It fills
 * the view with the offer's name, image and an "ended" label. It sends a delete to the listener as
 * an unclip request for the offer id, and a tap as a redirection request for the node id.
 */
package com.velnemex.features.home.binders

import android.view.View
import android.view.ViewGroup

import com.velnemex.R
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.home.listeners.OnSelectionEventListener
import com.velnemex.features.home.presenters.INodeListView
import com.velnemex.sparrow.atoms.SelectionItemView

class OfferSelectionItemBinder(private val selectionEventListener: OnSelectionEventListener) :
    AbstractCellItemsBinder<OfferSelectionItemBinder.ViewHolder, INodeListView.OfferSelectionData>() {

    class ViewHolder(itemView: View) : BaseViewHolder(itemView)

    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {
        /**
         * The view is built directly, without inflating a layout, so the holder's itemView is
         * always a SelectionItemView.
         */
        return ViewHolder(SelectionItemView(parent.context))
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: INodeListView.OfferSelectionData, position: Int) {
        val selectionItemView = holder.itemView as SelectionItemView
        // Runs before the setters, so a recycled view starts from its reset state before this
        // item's values are applied.
        selectionItemView.resetState()
        selectionItemView.setOfferName(cellItem.name)
        selectionItemView.setOfferImage(cellItem.imageUrl)
        // The item's info is kept on the view's tag, so code holding only the view can read it.
        selectionItemView.tag = cellItem.info
        // Passing null for an offer that has not ended leaves the view without an ended label.
        selectionItemView.setEndedLabel(if (cellItem.isEnded) selectionItemView.resources.getString(R.string.selection_home_expired_offer) else null)

        // The delete action reports the offer id, while a click on the row reports the node id.
        selectionItemView.setDeleteListener {
            selectionEventListener.onUnclipRequested(cellItem.offerId)
        }

        selectionItemView.setOnClickListener {
            selectionEventListener.onRedirectionRequested(cellItem.nodeId)
        }
    }
}
