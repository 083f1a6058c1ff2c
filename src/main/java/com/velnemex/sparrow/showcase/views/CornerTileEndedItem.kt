/*
 * Builds the ended variant of the corner vertical tile for the showcase list. invoke configures a
 * new CornerVerticalTile with a title, a description, two icon URLs, a hand-written accessibility
 * string and a non-favorite button item. apply then works on the value configure returns: it adds
 * one clock tag, sets the corner label, the heart handler and the tile click handler, and calls
 * removeSaturation last. Each handler calls onClickToast on the fragment with a fixed message.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.actions.tile.vertical.CornerVerticalTile
import com.velnemex.sparrow.utils.StringSource

internal class CornerTileEndedItem(private val fragment: ActionsListFragment) : () -> View {
    override fun invoke(): View = CornerVerticalTile(fragment.requireContext()).configure(
        title = "I am a Product Gold",
        description = "No time here, and only 2 friends",
        iconUrls = listOf(
            "https://images.example/public/offer_presentations/product/17971-1595836898.png?1595836898",
            "https://images.example/public/offer_presentations/product/17971-1595836898.png?1595836898"
        ),
        contentDescription = StringSource.String("I am a Product Gold, No time here, and only 2 friends, Ended, ends in 3 days"),
        favoriteButtonUIItem = FavoriteButtonUIItem(
            offerId = 2,
            isFavorite = false
        )
    ).apply {
        addTags(
            OfferTagsList(
                numberOfItemsToDisplay = null,
                tagsList = listOf(
                    OfferTagUIItem(
                        null,
                        OfferTagUIItem.ColorType.DefaultColor(),
                        0,
                        icon = OfferTagUIItem.IconType.ResourceIcon(R.drawable.ic_clock_triangle),
                        title = StringSource.String("3d")
                    )
                )
            )
        )
        // The content description spells out this label by hand, so edit both together.
        cornerLabel = "Ended"

        setOnFavoriteButtonClick(EndedHeartClickAction(fragment))

        setOnClickListener {
            fragment.onClickToast("VerticalTile clicked")
        }
        // This runs after the tags, label and listeners are set. Of the three corner tiles here,
        // only this one calls it.
        removeSaturation()
    }
}
