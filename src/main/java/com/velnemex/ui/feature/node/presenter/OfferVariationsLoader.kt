/*
 * Turns the node's slideshow images into product entries for the variation view, each with a click
 * handler that opens the zoom at its own index.
 */
package com.velnemex.ui.feature.node.presenter

import com.velnemex.data.model.api.Node
import com.velnemex.extension.isSpokenFeedbackEnabled
import com.velnemex.sparrow.views.OfferVariationWithIndicator
import kotlinx.coroutines.CoroutineScope

internal class OfferVariationsLoader(private val node: Node, private val model: NodeViewModel): suspend (CoroutineScope) -> List<OfferVariationWithIndicator.Product> {

    override suspend fun invoke(scope: CoroutineScope): List<OfferVariationWithIndicator.Product> {
        // Every handler gets this same full image list, while each keeps its own index.
        val images = node.offer?.presentation?.slideshowImages?.map { it.image }
        // A missing offer, presentation or slideshow yields an empty list, and a null caption
        // becomes empty text.
        return node.offer?.presentation?.slideshowImages?.mapIndexed { index, element ->
            OfferVariationWithIndicator.Product(
                element.image,
                element.caption ?: "",
                ZoomOnProductClick(model, index, images),
                isSpokenFeedbackEnabled(),
            )
        } ?: listOf()
    }
}
