/*
 * Builds the silver horizontal tile for the showcase list with a favorite button item, two logo
 * URLs and two offer icons. Here apply runs on the new HorizontalTile itself, so invoke returns
 * that tile and the return value of configure is dropped.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.actions.tile.horizontal.HorizontalTile

internal class HorizontalTileSilverItem(private val fragment: ActionsListFragment) : () -> View {
    override fun invoke(): View = HorizontalTile(fragment.requireContext()).apply {
        configure(
            title = "I am a Product Silver, I am a Product Silver",
            logoUrl = listOf(
                "https://images.example/public/offer_presentations/product/17971-1595836898.png?1595836898",
                "https://images.example/public/offer_presentations/product/17971-1595836898.png?1595836898"
            ),
            isGreyedOut = false,
            favoriteButtonUIItem = FavoriteButtonUIItem(
                offerId = 2,
                isFavorite = false
            )
        )
        // The icons are added after configure, on the same tile instance.
        addOfferIcons(
            arrayOf(
                "https://images.example/public/offer_presentations/product/17939-1595317939.png?1595317939",
                "https://images.example/public/offer_presentations/product/17971-1595836898.png?1595836898"
            )
        )
        // Unlike the gold horizontal tile, this one sets a clip handler, which sends a toast
        // message through HorizontalClipClickAction.
        setOnClipButtonClick(HorizontalClipClickAction(fragment))
        setOnClickListener {
            fragment.onClickToast("HorizontalTile clicked")
        }
    }
}
