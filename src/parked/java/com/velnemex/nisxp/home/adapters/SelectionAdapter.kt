/*
 * Shows a list of SelectionData rows, picking one of two row kinds by each item's concrete type.
 * getItemViewType maps offer items to one code and incentive items to another. onCreateViewHolder
 * builds the matching view for that code, and onBindViewHolder fills it from the item at that
 * position. The nested callback decides which rows ListAdapter redraws when a new list is
 * submitted.
 */
package com.velnemex.nisxp.home.adapters

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.velnemex.R
import com.velnemex.features.home.presenters.INodeListView
import com.velnemex.sparrow.atoms.SelectionItemView

import kotlinx.android.extensions.LayoutContainer

class SelectionAdapter : ListAdapter<INodeListView.SelectionData, SelectionAdapter.ViewHolder>(DiffUtilSelectionItemCallback()) {

    companion object {
        /**
         * These codes link getItemViewType to onCreateViewHolder, so a change in one must be
         * matched in the other.
         */
        private const val SELECTION_ITEM_TYPE = 0
        private const val SELECTION_INCENTIVE_TYPE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = when(viewType) {
            SELECTION_ITEM_TYPE -> SelectionItemView(parent.context)
            SELECTION_INCENTIVE_TYPE -> {
                // The theme wrapper lets the plain text view take its look from the
                // SelectionIncentiveView style, since a view reads its attributes from its
                // context.
                val context = ContextThemeWrapper(parent.context, R.style.SelectionIncentiveView)
                AppCompatTextView(context)
            }
            else -> throw Throwable()
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item leaves the recycled view with whatever it last showed.
        when(val item = getItem(position) ?: return) {
            is INodeListView.OfferSelectionData -> {
                holder.itemView.let { itemView ->
                    itemView as SelectionItemView
                    with(itemView) {
                        // Holders are reused, so state left by an earlier offer is cleared before
                        // the new one is bound.
                        resetState()
                        setOfferName(item.name)
                        setOfferImage(item.imageUrl)
                        tag = item.info
                        // An ended offer gets the expired text, while null hides the label for
                        // live ones.
                        setEndedLabel(if(item.isEnded) { resources.getString(R.string.selection_home_expired_offer) } else { null })
                        // Both lambdas call the item's actions only when the user deletes or taps,
                        // not during binding.
                        setDeleteListener { item.onUnclipRequest.onActionCall() }
                        setOnClickListener { item.onRedirectionRequested.onActionCall() }
                    }
                }
            }
            is INodeListView.IncentiveSelectionData -> {
                holder.itemView.let { view ->
                    val incentiveView = view as TextView
                    incentiveView.text = item.message
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item or one of any other subtype makes layout fail here instead of binding a
        // wrong view.
        val item = getItem(position) ?: throw Throwable()
        return when(item) {
            is INodeListView.OfferSelectionData -> SELECTION_ITEM_TYPE
            is INodeListView.IncentiveSelectionData -> SELECTION_INCENTIVE_TYPE
            else -> throw Throwable()
        }
    }

    override fun getItemCount() = currentList.size

    class DiffUtilSelectionItemCallback : DiffUtil.ItemCallback<INodeListView.SelectionData>() {
        /**
         * Rows count as the same item only when fully equal, while contents compare nodeId alone.
         * For two incentive items both casts give null, so null == null counts as same contents.
         */
        override fun areItemsTheSame(oldItem: INodeListView.SelectionData, newItem: INodeListView.SelectionData) =
                oldItem == newItem

        override fun areContentsTheSame(oldItem: INodeListView.SelectionData, newItem: INodeListView.SelectionData) =
                (oldItem as? INodeListView.OfferSelectionData)?.nodeId == (newItem as? INodeListView.OfferSelectionData)?.nodeId
    }

    /**
     * LayoutContainer exposes containerView so extension-based view lookups can run on the holder.
     */
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
