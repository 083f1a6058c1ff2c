/*
 * Builds the corner vertical tile with a percentage-off label for the showcase list, and its
 * favorite button starts as favorite. configure takes the title, a description that repeats its
 * sentence twice, two icon URLs and an accessibility string. apply, on the returned value, then
 * adds one clock tag, the heart and tile handlers and the corner label.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.actions.tile.vertical.CornerVerticalTile
import com.velnemex.sparrow.utils.StringSource

internal class CornerTileJusquItem(private val fragment: ActionsListFragment) : () -> View {
    override fun invoke(): View = CornerVerticalTile(fragment.requireContext()).configure(
        title = "I am a Product Gold",
        description = "No time here, and only 2 friends No time here, and only 2 friends",
        iconUrls = listOf(
            "https://images.example/public/offer_presentations/product/17971-1595836898.png?1595836898",
            "https://images.example/public/offer_presentations/product/17971-1595836898.png?1595836898"
        ),
        contentDescription = StringSource.String("I am a Product Gold, No time here, and only 2 friends, Jusqu’à 50% de reduction, ends in 3 days"),
        favoriteButtonUIItem = FavoriteButtonUIItem(
            offerId = 2,
            isFavorite = true
        )
    ).apply {
        // This tag matches the other corner tiles: a null first argument, DefaultColor, 0, the
        // clock icon and "3d".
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
        // JusquHeartClickAction calls the fragment's onClickToast with "Heart clicked".
        setOnFavoriteButtonClick(JusquHeartClickAction(fragment))

        setOnClickListener {
            fragment.onClickToast("VerticalTile clicked")
        }
        // Unlike the other corner tiles, the label is set after the click listeners. This tile
        // also passes isFavorite = true.
        cornerLabel = "Jusqu’à 50% de reduction"
    }
}
