/*
 * A RecyclerView adapter that renders corner offer tiles through data binding, with every row
 * bound to the shared NodeViewModel. The data field holds the list; while it is null the item
 * count is zero and nothing binds. Assigning data causes no refresh by itself. Changing
 * isFullScreen redraws all rows so each one picks up the new mode.
 */
package com.velnemex.ui.feature.node.datasource

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.databinding.ItemCornerTileBinding
import com.velnemex.ui.feature.node.model.CornerOfferTile
import com.velnemex.ui.feature.node.presenter.NodeViewModel

class CornerTilesAdapter(private val nodeViewModel: NodeViewModel) :
    RecyclerView.Adapter<CornerTilesAdapter.CornerTilesViewHolder>() {

    var data: CornerTilesData? = null
    var isFullScreen: Boolean = false
        set(value) {
            // Notifies only on a real change; for example, setting true twice redraws once.
            if (field != value) {
                field = value
                this.notifyDataSetChanged()
            }
        }

    override fun onBindViewHolder(holder: CornerTilesViewHolder, position: Int) {
        data?.let { cornerTilesData: CornerTilesData ->
            holder.bind(nodeViewModel, cornerTilesData.corners[position], isFullScreen)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CornerTilesViewHolder = CornerTilesViewHolder.from(parent)

    override fun getItemCount(): Int = data?.corners?.size ?: 0

    class CornerTilesViewHolder(private val binding: ItemCornerTileBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: NodeViewModel, cornerOfferTile: CornerOfferTile, isFullScreen: Boolean) {
            // Runs first so a recycled holder is reset before the new tile's values are bound.
            binding.offerTile.clearAllTags()
            // The lambda reads isFavorite at click time, not at bind time.
            binding.offerTile.setOnFavoriteButtonClick { viewModel.cornerClipAction(cornerOfferTile, cornerOfferTile.isFavorite) }
            binding.setFullScreen(isFullScreen)
            binding.viewmodel = viewModel
            binding.cornerOfferTile = cornerOfferTile
            // Applies the bindings immediately so the row shows the new values within this bind
            // pass rather than on a later frame.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): CornerTilesViewHolder = CornerTilesViewHolder(
                ItemCornerTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
