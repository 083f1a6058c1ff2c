/*
 * Shows a list of stores in a RecyclerView. updateStores replaces the whole list, and every row is
 * bound with the view model's unit setting and click callback. The adapter keeps the RecyclerView
 * it is attached to, so highlightStoreInList can scroll to a store and rebind that row, which
 * starts the row's highlight. A store's position must match its index in the list.
 */
package com.velnemex.ui.feature.map.datasource

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.ui.feature.map.cell.StoreViewHolder
import com.velnemex.ui.feature.map.model.Store
import com.velnemex.ui.feature.map.presenter.MapViewModel

/**
 * MapStoresAdapter is a RecyclerView.Adapter that displays a list of Store items.
 *
 * @param mapViewModel
 */
class MapStoresAdapter(private val mapViewModel: MapViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A full rebind happens only when the value actually changes.
     */
    var isArrowsVisible = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    private var recyclerView: RecyclerView? = null
    private var stores: List<Store> = emptyList()
    /**
     * This value is never cleared, so any later rebind of the same position plays the highlight
     * again.
     */
    private var highlightedStorePosition: Int = RecyclerView.NO_POSITION


    /**
     * Update the list of stores.
     *
     * @param newStores The new list of stores.
     */
    fun updateStores(newStores: List<Store>) {
        stores = newStores
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return stores.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        return StoreViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StoreViewHolder).run {
            bind(
                store = stores[position],
                isMetricSystem = mapViewModel.marketItem.isMetricSystem(),
                isArrowVisible = isArrowsVisible,
                actionOnArrow = mapViewModel.onStoreItemClick,
                actionOnClick = mapViewModel.onStoreItemClick
            )
            if (highlightedStorePosition == position) {
                holder.highlight()
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Smooth scrolls to a given store and highlights it.
     */
    fun highlightStoreInList(store: Store) {
        // Before the adapter is attached, recyclerView is null, so there is no scroll, but the row
        // is still marked and rebound.
        recyclerView?.smoothScrollToPosition(store.position)
        highlightedStorePosition = store.position
        notifyItemChanged(store.position)
    }

}
