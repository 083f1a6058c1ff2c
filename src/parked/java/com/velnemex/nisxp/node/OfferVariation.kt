/*
 * Turns a node's slideshow images into offer variation products, each carrying the caption and the
 * pictograms built from the offer's badges.
 */
package com.velnemex.nisxp.node

import com.velnemex.core.models.entities.offers.nodes.Node
import com.velnemex.sparrow.views.OfferVariationWithIndicator

internal suspend fun NodeViewModel.offerVariationAsync(node: Node) = node.offer
        ?.presentation
        ?.badges
        ?.map { toPictogram(it) }
        .let { pictograms -> node.offer?.presentation?.slideshowImages?.map { OfferVariationWithIndicator.Product(it.image, it.caption.orEmpty(), pictograms) } }
        .orEmpty()
