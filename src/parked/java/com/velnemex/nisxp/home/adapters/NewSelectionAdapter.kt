/*
 * Shows a list of selection cards in a RecyclerView, each drawn by a SelectionItemView built in
 * code, and turns taps on a card or on its delete control into calls on the shared
 * OfferListViewModel. The list is replaced as a whole through update, which redraws every row.
 * DiffUtilSelectionItemCallback compares two card lists, treating cards as the same item by nodeId
 * and as unchanged by full equality.
 */
package com.velnemex.nisxp.home.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.nisxp.home.OfferListViewModel
import com.velnemex.nisxp.home.data.SelectionCard
import com.velnemex.sparrow.atoms.SelectionItemView
import kotlinx.android.extensions.LayoutContainer

class NewSelectionAdapter(private val offerListViewModel: OfferListViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by update and read by position in onBindViewHolder; it starts empty, so
     * the adapter shows no rows until the first update.
     */
    private var currentItems: List<SelectionCard> = listOf()

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(SelectionItemView(parent.context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val selectionCard = currentItems[position]
        (holder.itemView as SelectionItemView).apply {
            // Called before any field is set, so a recycled view starts each bind from the same
            // state whatever card it showed before.
            resetState()

            offerName = selectionCard.selectionName
            offerImage = selectionCard.selectionImageUrl
            tag = selectionCard.selectionInfo
            // Assigned on every bind, including null for cards still running, so a recycled view
            // never keeps an earlier card's expired label.
            endedLabel = if (selectionCard.isEnded) {
                resources.getString(R.string.selection_home_expired_offer)
            } else {
                null
            }

            // The delete control unclips by offerId, while a tap on the tile itself reports the
            // card by nodeId.
            deleteListener = {
                resetState()
                offerListViewModel.selectionUnclipClick(selectionCard.offerId)
            }

            // The tracking event is logged before selectionClick, tagged with origin "selection"
            // and with no reward amounts or shop name.
            setOnClickListener {
                offerListViewModel.logTrackingEvent(
                    Event.Action.OfferInStore.ClickOnTile.Offer(
                        nodeId = selectionCard.nodeId,
                        offerId = selectionCard.offerId,
                        offerName = selectionCard.selectionName,
                        firstPhysicalRewardAmount = null,
                        secondPhysicalRewardAmount = null,
                        shopName = null,
                        origin = "selection"
                    )
                )
                offerListViewModel.selectionClick(selectionCard.nodeId)
            }
        }
    }

    fun update(newList: List<SelectionCard>) {
        currentItems = newList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return currentItems.size
    }

    class DiffUtilSelectionItemCallback(private val oldList: List<SelectionCard>, private val newList: List<SelectionCard>) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Two cards count as the same item when their nodeId matches, even if other fields
            // changed; areContentsTheSame then uses full equality to decide whether the row needs
            // redrawing.
            return oldList[oldItemPosition].nodeId == newList[newItemPosition].nodeId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

    }
}
