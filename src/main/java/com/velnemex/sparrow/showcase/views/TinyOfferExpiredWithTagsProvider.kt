/*
 * Builds a tiny offer card in its expired form, with one tag and the delete view shown from the
 * start. Each invoke creates a new TinyOfferCardView and configures it with a single
 * TinyOfferCardUIItem at position 1. Tap and delete both report back through the fragment's
 * onClickToast, so the card needs the fragment that created the provider.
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

internal class TinyOfferExpiredWithTagsProvider(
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
                endedLabel = StringSource.String("Offre terminée"),
                onTap = { _ ->
                    fragment.onClickToast("redirect")
                },
                onDelete = { _ ->
                    fragment.onClickToast("delete")
                },
                shouldShowDeleteViewOnStart = true
            ),
            position = 1
        )
    }
}
