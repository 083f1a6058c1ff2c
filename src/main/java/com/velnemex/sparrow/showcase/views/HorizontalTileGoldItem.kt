package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.actions.tile.horizontal.HorizontalTile

internal class HorizontalTileGoldItem(private val fragment: ActionsListFragment) : () -> View {
    /**
     * Here apply runs on the value configure returns, and that value is the result.
     * favoriteButtonUIItem is null, and no clip handler is set.
     */
    override fun invoke(): View = HorizontalTile(fragment.requireContext()).configure(
        title = "I am a Product Gold",
        logoUrl = listOf("https://images.example/public/offer_presentations/product/17971-1595836898.png?1595836898"),
        isGreyedOut = false,
        favoriteButtonUIItem = null
    ).apply {
        addOfferIcons(arrayOf("https://images.example/public/offer_presentations/product/17939-1595317939.png?1595317939"))
        setOnClickListener {
            fragment.onClickToast("HorizontalTile clicked")
        }
    }
}
