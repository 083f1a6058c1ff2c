/*
 * Wraps a TinyOfferCardView built in code as a RecyclerView holder: newInstance creates it for the
 * adapter and bind fills it with an item and its position.
 */
package com.velnemex.ui.feature.offersCatalog.homeHeader.favorites.cell

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.actions.tile.tinyOffer.TinyOfferCardUIItem
import com.velnemex.sparrow.actions.tile.tinyOffer.TinyOfferCardView

class TinyOfferCardViewCell(val view: TinyOfferCardView) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Only the parent's context is used; the card is not added to parent here because
         * RecyclerView attaches holder views itself.
         */
        fun newInstance(parent: ViewGroup): TinyOfferCardViewCell {
            return TinyOfferCardViewCell(TinyOfferCardView(parent.context))
        }
    }

    /**
     * The position is passed through to the card along with the item.
     */
    fun bind(item: TinyOfferCardUIItem, position: Int) {
        view.configure(item, position)
    }

}
