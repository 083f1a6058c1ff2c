/*
 * Binds lists of tiny offer card items into RecyclerView rows. A list given to submitList is
 * diffed against the current one with TinyOfferCardUIItemDiffUtil, and once applied it becomes
 * currentList, which every bind and count reads.
 */
package com.velnemex.ui.feature.offersCatalog.homeHeader.favorites.datasource

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.velnemex.sparrow.actions.tile.tinyOffer.TinyOfferCardUIItem
import com.velnemex.ui.feature.offersCatalog.homeHeader.favorites.cell.TinyOfferCardViewCell

class FavoritesAdapter :
    ListAdapter<TinyOfferCardUIItem, TinyOfferCardViewCell>(TinyOfferCardUIItemDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TinyOfferCardViewCell {
        return TinyOfferCardViewCell.newInstance(parent)
    }

    override fun onBindViewHolder(holder: TinyOfferCardViewCell, position: Int) {
        // The item is read from currentList at the same position the holder is bound to, so the
        // row and the card's position stay in step.
        holder.bind(currentList[position], position)
    }

    /**
     * Counts from currentList, the same list onBindViewHolder indexes, so no position can run past
     * its end.
     */
    override fun getItemCount(): Int = currentList.size

}
