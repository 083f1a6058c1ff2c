/*
 * Builds the expired tiny offer card with no tags. Each invoke creates a new TinyOfferCardView at
 * position 2 and configures it with an ended label and a tap that reports through the fragment's
 * onClickToast. The delete view starts hidden.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.foundation.ui.utils.ImageProvider
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.actions.tile.tinyOffer.TinyOfferCardUIItem
import com.velnemex.sparrow.actions.tile.tinyOffer.TinyOfferCardView
import com.velnemex.sparrow.utils.StringSource

internal class TinyOfferExpiredWithoutTagsProvider(
    private val fragment: ActionsListFragment
) : () -> View {
    override fun invoke(): View = TinyOfferCardView(fragment.requireContext()).apply {
        configure(
            TinyOfferCardUIItem(
                name = StringSource.String("Maison Exemple : Vinaigre non coupé 100% pur"),
                imageProvider = ImageProvider.Remote("https://cdn.example/offers/product.png"),
                tags = OfferTagsList(
                    numberOfItemsToDisplay = 1,
                    emptyList()
                ),
                endedLabel = StringSource.String("Offre terminée"),
                onTap = { _ ->
                    fragment.onClickToast("redirect")
                },
                onDelete = {},
                shouldShowDeleteViewOnStart = false
            ),
            position = 2
        )
    }
}
