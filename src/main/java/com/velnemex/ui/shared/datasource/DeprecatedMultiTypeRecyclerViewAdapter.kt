/*
 * Shows mixed cell items, each paired with a CellType that picks its binder from the map. The view
 * type is the CellType ordinal, so creation maps it back through CellType.entries, while binding
 * looks up the binder by the item's own type. The adapter keeps its own copy of the items plus a
 * selected position, and each mutator changes the list before sending the matching notify call.
 */
package com.velnemex.ui.shared.datasource

import android.util.Pair
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.data.model.api.CellType
import com.velnemex.ui.feature.purchases.main.cell.DeprecatedAbstractCellItemsBinder

/**
 * Generic RecyclerView.Adapter to display multiple cell types. Note: RecyclerView Item IDs aren't
 * supported
 */
@Deprecated("Use MultiTypeAdapter that uses binding instead")
class DeprecatedMultiTypeRecyclerViewAdapter(
    private val binders: Map<CellType, DeprecatedAbstractCellItemsBinder<*, *>>,
    cellItems: List<Pair<CellType, Any>>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val cellItems: MutableList<Pair<CellType, Any>> = mutableListOf()
    /**
     * A value of -1 means no row is selected, and it is copied onto the binder before every bind.
     */
    private var selectedItem = -1

    init {
        this.cellItems.addAll(cellItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This throws if the map has no binder for the type, so every CellType used in the items
        // needs one.
        return binders[CellType.entries[viewType]]!!.newViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemModel = cellItems[position].second
        // Binders are stored without their item types, so the matching binder is used untyped
        @Suppress("UNCHECKED_CAST")
        (binders[cellItems[position].first]!! as DeprecatedAbstractCellItemsBinder<RecyclerView.ViewHolder, Any>)
            .apply {
                // Binders are shared across rows, so the current selection is set on the binder
                // each time before it binds a row.
                selectedItem = this@DeprecatedMultiTypeRecyclerViewAdapter.selectedItem
                bindViewHolder(holder, itemModel, position)
            }
    }

    override fun getItemCount(): Int {
        return cellItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return cellItems[position].first.ordinal
    }

    fun setSelectedItem(selectedItem: Int) {
        val previousItem = this.selectedItem
        this.selectedItem = selectedItem
        // The previously selected position and the newly selected one are both redrawn here.
        if (previousItem != -1 && previousItem != selectedItem) {
            notifyItemChanged(previousItem)
        }
        notifyItemChanged(selectedItem)
    }

    fun updateItem(position: Int, cellItem: Pair<CellType, Any>) {
        // Positions at or past the end are ignored rather than appended.
        if (position < cellItems.size) {
            cellItems[position] = cellItem
            notifyItemChanged(position)
        }
    }

    fun updateItems(cellItemList: List<Pair<CellType, Any>>?) {
        cellItems.clear()
        // A null list throws here after the old items have already been cleared.
        cellItems.addAll(cellItemList!!)
        notifyDataSetChanged()
    }

    fun addItem(item: Pair<CellType, Any>) {
        cellItems.add(item)
        notifyItemInserted(cellItems.size - 1)
    }

    fun addItems(items: List<Pair<CellType, Any>>) {
        val previousCount = cellItems.size
        cellItems.addAll(items)
        // For example, 3 existing items plus 2 new ones notify an insert of 2 starting at position
        // 3.
        notifyItemRangeInserted(previousCount, items.size)
    }

    fun removeItem(position: Int) {
        cellItems.removeAt(position)
        notifyItemRemoved(position)
    }
}
