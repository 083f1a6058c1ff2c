/*
 * Builds the active tiny offer card with one tag, a shorter name and both callbacks wired. Each
 * invoke creates a new TinyOfferCardView from the fragment's context and configures it at position
 * 0. Tap and delete each call the fragment's onClickToast with their own label, and the delete
 * view starts hidden.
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

internal class TinyOfferWithTagsProvider(
    private val fragment: ActionsListFragment
) : () -> View {
    override fun invoke(): View = TinyOfferCardView(fragment.requireContext()).apply {
        configure(
            TinyOfferCardUIItem(
                name = StringSource.String("Maison Exemple"),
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
                    fragment.onClickToast("delete")
                },
                shouldShowDeleteViewOnStart = false
            ),
            position = 0
        )
    }
}
