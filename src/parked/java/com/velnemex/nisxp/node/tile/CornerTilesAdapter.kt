/*
 * Binds a list of corner offer tiles into RecyclerView rows through data binding. Each row gets
 * the shared NodeViewModel, its tile and the adapter's full-screen flag. Replacing the list or
 * changing the flag rebinds every row. Heart clicks on a tile are routed back to the view model.
 */
package com.velnemex.nisxp.node.tile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.databinding.ItemCornerTileBinding
import com.velnemex.nisxp.node.NodeViewModel
import com.velnemex.nisxp.node.data.CornerOfferTile

class CornerTilesAdapter(private val nodeViewModel: NodeViewModel) :
    RecyclerView.Adapter<CornerTilesAdapter.CornerTilesViewHolder>() {
    // Rebinds every tile only when the layout mode really changes
    var isFullScreen: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    var corners: List<CornerOfferTile> = listOf<CornerOfferTile>()
        set(value) {
            // Unlike isFullScreen, every assignment rebinds all rows, even when the same list is
            // assigned again.
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: CornerTilesViewHolder, position: Int) {
        val item = corners[position]
        holder.bind(nodeViewModel, item, isFullScreen)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = CornerTilesViewHolder.from(parent)

    override fun getItemCount() = corners.size

    class CornerTilesViewHolder(private val binding: ItemCornerTileBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            viewModel: NodeViewModel,
            cornerOfferTile: CornerOfferTile,
            isFullScreen: Boolean,
        ) {
            // Holders are recycled, so the tile's tags are cleared before the new item is bound.
            binding.offerTile.clearAllTags()
            // The listener captures this bind's tile, so a recycled row reports the item it
            // currently shows, together with the value the tile view passes.
            binding.offerTile.setOnHeartClick {
                viewModel.cornerClipAction(cornerOfferTile, it)
            }
            binding.setFullScreen(isFullScreen)
            binding.viewmodel = viewModel
            binding.cornerOfferTile = cornerOfferTile
            // Applies the bound values at once, so the row is measured and drawn with the new tile
            // in this pass and not in a later frame.
            binding.executePendingBindings()
        }

        companion object {
            /**
             * The inflated root is not attached here because RecyclerView adds item views itself.
             */
            fun from(parent: ViewGroup) = CornerTilesViewHolder(
                ItemCornerTileBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
