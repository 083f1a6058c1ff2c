/*
 * Builds an active tiny offer card with one tag and a silent delete action. Each invoke creates a
 * new TinyOfferCardView and configures it with a TinyOfferCardUIItem at position 3. Only a tap
 * reports back, through the fragment's onClickToast; the delete view starts hidden and its
 * callback is empty.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.foundation.ui.utils.ImageProvider
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.actions.tile.tinyOffer.TinyOfferCardUIItem
import com.velnemex.sparrow.actions.tile.tinyOffer.TinyOfferCardView
import com.velnemex.sparrow.utils.StringSource

internal class TinyOfferWithTagsNoDeleteProvider(
    private val fragment: ActionsListFragment
) : () -> View {
    override fun invoke(): View = TinyOfferCardView(fragment.requireContext()).apply {
        configure(
            TinyOfferCardUIItem(
                name = StringSource.String("Maison Exemple : Vinaigre non coupé 100% pur"),
                imageProvider = ImageProvider.Remote("https://cdn.example/offers/product.png"),
                tags = OfferTagsList(
                    numberOfItemsToDisplay = 1,
                    listOf(
                        OfferTagUIItem(
                            null,
                            OfferTagUIItem.ColorType.DefaultColor(),
                            0,
                            icon = OfferTagUIItem.IconType.ResourceIcon(R.drawable.ic_clock_triangle),
                            title = StringSource.String("3d")
                        )
                    )
                ),
                endedLabel = null,
                onTap = { _ ->
                    fragment.onClickToast("redirect")
                },
                onDelete = { _ ->
                },
                shouldShowDeleteViewOnStart = false
            ),
            position = 3
        )
    }
}
