/*
 * Wraps a TinyOfferTileView in a RecyclerView holder, built in code from the parent's context, and
 * passes each bound item straight to the view's configure.
 */
package com.velnemex.ui.feature.offersCatalog.homeHeader.favorites.cell

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.actions.tile.tinyOffer.TinyOfferTileUIItem
import com.velnemex.sparrow.actions.tile.tinyOffer.TinyOfferTileView

class TinyOfferTileViewCell(val view: TinyOfferTileView) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Creates the tile from the parent's context only; no layout is inflated and the view is
         * not added to the parent here.
         */
        fun newInstance(parent: ViewGroup): TinyOfferTileViewCell {
            val context = parent.context
            val view = TinyOfferTileView(context)
            return TinyOfferTileViewCell(view)
        }
    }

    fun bind(item: TinyOfferTileUIItem, position: Int) {
        view.configure(item)
    }
}
