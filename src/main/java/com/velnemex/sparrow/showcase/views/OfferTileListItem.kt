/*
 * Builds the silver demo OfferVerticalTile. It has its own brand logo URL, three copies of one
 * sample image as icons, a heart that is not a favourite and one "3d" clock tag. The heart click
 * goes to HeartClickListener and the tile click to the fragment, and each produces its own fixed
 * message.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.actions.tile.vertical.OfferVerticalTile
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.R

/**
 * Silver tile demo. It is configured first with its logo and icons, then the tags and listeners
 * are added through separate setters.
 */
class OfferTileListItem(private val fragment: ActionsListFragment) : () -> View {

    override fun invoke(): View {
        // The sample URL fills only the icon list, while the logo uses a separate address.
        val urlSample = "https://cdn.example/offer_presentations/product/sample-silver.png"
        // requireContext throws if the fragment is not attached, so this factory must be invoked
        // while it is.
        return OfferVerticalTile(fragment.requireContext()).apply {
            configure(
                title = "I am a Product Silver",
                logoUrl = "https://brand.example/logo.png",
                iconUrls = listOf(urlSample, urlSample, urlSample),
                contentDescription = StringSource.String("Maybe I am a description with a full heart"),
                favoriteButtonUIItem = FavoriteButtonUIItem(
                    offerId = 2,
                    isFavorite = false
                )
            )
            // numberOfItemsToDisplay is 2 while only one tag item is given.
            addTags(
                OfferTagsList(
                    numberOfItemsToDisplay = 2,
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
            // The heart tap is handled separately from the general tile tap set on the next line,
            // and each reports different text.
            setOnFavoriteButtonClick(HeartClickListener(fragment))
            setOnClickListener { fragment.onClickToast("VerticalTile clicked") }
        }
    }
}
