/*
 * Renders a list of selection items as a horizontally scrolling carousel nested inside one cell.
 * Each holder owns a RecyclerView whose MultiTypeRecyclerViewAdapter starts empty and holds one
 * binder per CellType. On bind, the cell's SelectionData list is turned into (CellType, data)
 * pairs and pushed into that adapter. The listener given to the constructor is handed to
 * OfferSelectionItemBinder.
 */
package com.velnemex.features.home.binders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.extensions.toAndroidPairList
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.home.listeners.OnSelectionEventListener
import com.velnemex.features.home.presenters.INodeListView
import com.velnemex.sparrow.atoms.HorizontalSpaceItemDecoration
import com.velnemex.sparrow.utils.NestedRecyclerViewOnItemTouchListener

class SelectionBinder(private val selectionEventListener: OnSelectionEventListener)
    : AbstractCellItemsBinder<SelectionBinder.ViewHolder, List<INodeListView.SelectionData>>() {

    companion object {
        /**
         * This is the number of inner items the horizontal layout manager prefetches when the
         * carousel is about to come into view.
         */
        private const val CHILD_ITEM_PREFETCH_COUNT = 4
    }

    override fun newViewHolder(
        parent: ViewGroup,
        delegate: IListView
    ): SelectionBinder.ViewHolder {
        return ViewHolder(createRecyclerView(parent))
    }

    override fun bindViewHolder(
        holder: SelectionBinder.ViewHolder,
        cellItem: List<INodeListView.SelectionData>,
        position: Int
    ) {
        // Each item is tagged with the CellType that picks its binder, and any SelectionData
        // subtype other than these two is dropped. For example, [offer, incentive, other] becomes
        // [(SELECTION_OFFER, offer), (SELECTION_INCENTIVE, incentive)].
        val cellItemsTypesAndModels = cellItem.mapNotNull { data ->
            when (data) {
                is INodeListView.OfferSelectionData -> CellType.SELECTION_OFFER to data
                is INodeListView.IncentiveSelectionData -> CellType.SELECTION_INCENTIVE to data
                else -> null
            }
        }
        // The adapter was set in createRecyclerView, so both casts hold for every holder this
        // binder creates.
        val adapter: MultiTypeRecyclerViewAdapter = (holder.itemView as RecyclerView).adapter as MultiTypeRecyclerViewAdapter
        adapter.updateItems(cellItemsTypesAndModels.toAndroidPairList())
    }

    private fun createRecyclerView(parent: ViewGroup): RecyclerView {
        val layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false).apply {
          initialPrefetchItemCount = CHILD_ITEM_PREFETCH_COUNT
        }

        val spaceMedium = parent.context.resources.getDimensionPixelOffset(R.dimen.spacing_medium)
        val spaceExtraSmall = parent.context.resources.getDimensionPixelOffset(R.dimen.sparrow_spacing_xs)

        // Cards get medium spacing before the first card and after the last one, and extra-small
        // spacing between cards.
        val spaceItemDecoration = HorizontalSpaceItemDecoration(
                startItemSpace = spaceMedium,
                middleItemSpace = spaceExtraSmall,
                endItemSpace = spaceMedium
        )

        // The keys of this map are the same two CellTypes that bindViewHolder assigns, so each
        // item it keeps has a matching binder.
        val sparrowDealsBinder = mapOf(
                CellType.SELECTION_OFFER to OfferSelectionItemBinder(selectionEventListener),
                CellType.SELECTION_INCENTIVE to SelectionIncentiveBinder()
        )

        return RecyclerView(parent.context).apply {
            id = R.id.itemSelection
            this.layoutManager = layoutManager
            this.addOnItemTouchListener(NestedRecyclerViewOnItemTouchListener())
            this.addItemDecoration(spaceItemDecoration)
            this.adapter = MultiTypeRecyclerViewAdapter(sparrowDealsBinder, ArrayList(), null)
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView)
}
