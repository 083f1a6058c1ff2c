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
 * Same card as the plain tagged variant, but its delete callback is a no-op.
 */
internal class TinyOfferWithTagsNoDeleteProvider(
    private val fragment: ActionsListFragment
) : () -> View {
    override fun invoke(): View = TinyOfferCardView(fragment.requireContext()).apply {
        // Position 3. Only redirect shows a toast here; a tap on delete does nothing.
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
                expiredLabel = null,
                onRedirectToCBbTileClick = { _ ->
                    fragment.onClickToast("redirect")
                },
                onDeleteClick = { _ ->
                },
                false
            ),
            position = 3
        )
    }
}
