package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.foundation.ui.utils.ImageProvider
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.actions.tile.tinyOffer.TinyOfferCardUIItem
import com.velnemex.sparrow.actions.tile.tinyOffer.TinyOfferCardView
import com.velnemex.sparrow.utils.StringSource

/**
 * Expired counterpart of the tagged card: it adds an expired label and uses a longer title.
 */
internal class TinyOfferExpiredWithTagsProvider(
    private val fragment: ActionsListFragment
) : () -> View {
    override fun invoke(): View = TinyOfferCardView(fragment.requireContext()).apply {
        // Position 1. The trailing positional flag is true here and false in the other three tiny
        // offer providers, which sets this card apart.
        configure(
            TinyOfferCardUIItem(
                offerTitle = StringSource.String("Maison Exemple : Vinaigre non coupé 100% pur"),
                image = ImageProvider.Remote("https://cdn.example/offers/product.png"),
                tags = OfferTagsList(
                    version = 1,
                    listOf(
                        OfferTagUIItem(
                            null,
                            OfferTagUIItem.ColorType.DefaultColor(),
                            0,
                            iconType = OfferTagUIItem.IconType.ResourceIcon(R.drawable.ic_clock_triangle),
                            tagText = StringSource.String("3d")
                        )
                    )
                ),
                expiredLabel = StringSource.String("Offre terminée"),
                onRedirectToCBbTileClick = { _ ->
                    fragment.onClickToast("redirect")
                },
                onDeleteClick = { _ ->
                    fragment.onClickToast("delete")
                },
                true
            ),
            position = 1
        )
    }
}
