/*
 * Tells DiffUtil that tiles sharing a nodeId are the same item, and that they need no rebind only
 * when they are fully equal.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell

import androidx.recyclerview.widget.DiffUtil

import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tile

class DiffUtilTileCallback : DiffUtil.ItemCallback<Tile>() {
    override fun areItemsTheSame(oldItem: Tile, newItem: Tile): Boolean = oldItem.nodeId == newItem.nodeId
    override fun areContentsTheSame(oldItem: Tile, newItem: Tile): Boolean = oldItem == newItem
}
