/*
 * Treats tiles with the same nodeId as the same item, and redraws one only when data equality
 * reports a change.
 */
package com.velnemex.features.home.viewHolders

import androidx.recyclerview.widget.DiffUtil
import com.velnemex.nisxp.home.data.Tile

class DiffUtilTileCallback : DiffUtil.ItemCallback<Tile>() {
    override fun areItemsTheSame(oldItem: Tile, newItem: Tile): Boolean {
        return oldItem.nodeId == newItem.nodeId
    }

    override fun areContentsTheSame(oldItem: Tile, newItem: Tile): Boolean {
        return oldItem == newItem
    }
}
