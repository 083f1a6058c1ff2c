/*
 * Builds a gold demo OfferVerticalTile that is marked as a favourite. One sample image is used for
 * the logo and both icons. It also has a single clock tag showing "3d" and a tile click that
 * forwards a message to the fragment. Configure runs before the tag and the listener are added
 * inside one apply block. Each invocation makes a new tile on the fragment's context, and
 * requireContext throws if the fragment is not attached.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.actions.tile.vertical.OfferVerticalTile
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.R

class OfferTileGoldListItem(private val fragment: ActionsListFragment) : () -> View {

    override fun invoke(): View {
        val urlSample = "https://cdn.example/offer_presentations/product/sample-gold.png"
        return OfferVerticalTile(fragment.requireContext()).apply {
            // The logo reuses the sample URL.
            configure(
                title = "I am a Product Gold",
                logoUrl = urlSample,
                iconUrls = listOf(urlSample, urlSample),
                contentDescription = StringSource.String("I am a Product Gold, No time here, and only 2 friends, ends in 3 days"),
                favoriteButtonUIItem = FavoriteButtonUIItem(
                    offerId = 2,
                    isFavorite = true
                )
            )
            // Adds a single tag with the default color, the clock icon and the text "3d". Its
            // numberOfItemsToDisplay equals the one item given.
            addTags(
                OfferTagsList(
                    numberOfItemsToDisplay = 1,
                    tagsList = listOf(
                        OfferTagUIItem(
                            null,
                            OfferTagUIItem.ColorType.DefaultColor(),
                            0,
                            OfferTagUIItem.IconType.ResourceIcon(R.drawable.ic_clock_triangle),
                            StringSource.String("3d")
                        )
                    )
                )
            )
            setOnClickListener { fragment.onClickToast("VerticalTile clicked") }
        }
    }
}
