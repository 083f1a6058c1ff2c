/*
 * Supplies a showcase sample of an offer detail tags card. Each invoke builds the card on the
 * fragment's context and adds one tags list to it. That list holds exactly two items and a display
 * count of two, so both items fall within the count.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.OfferDetailTagsCard

class OfferDetailTagsCardSample(private val fragment: ViewsListFragment) : () -> View {

    /**
     * Two tags under a numberOfItemsToDisplay of 2. One uses a custom colour and a resource icon, and the other
     * uses the default colour and a URL icon.
     */
    override fun invoke(): View = OfferDetailTagsCard(fragment.requireContext()).apply {
        // Because addTags runs inside apply, the card is returned with its tags already added. The
        // first item passes a null accessibility label and the second passes Online, so the sample
        // shows both label cases.
        addTags(
            OfferTagsList(
                numberOfItemsToDisplay = 2,
                tagsList = listOf(
                    OfferTagUIItem(
                        title = StringSource.String(""),
                        color = OfferTagUIItem.ColorType.Custom(R.color.clubContentPrimary),
                        displayPriority = 0,
                        icon = OfferTagUIItem.IconType.ResourceIcon(R.drawable.ic_star),
                        accessibilityLabel = null
                    ),
                    OfferTagUIItem(
                        title = StringSource.String(""),
                        color = OfferTagUIItem.ColorType.DefaultColor(),
                        displayPriority = 0,
                        icon = OfferTagUIItem.IconType.UrlIcon("https://icons.iconarchive.com/icons/praveen/minimal-outline/128/gallery-icon.png"),
                        accessibilityLabel = StringSource.String("Online")
                    ),
                )
            )
        )
    }
}
