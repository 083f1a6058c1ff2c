/*
 * Carries optional image URLs; the header pair and each URL in it may be null.
 */
package com.velnemex.ui.feature.node.model

import kotlin.Pair

data class OfferExtra(
    val headerImageUrls: Pair<String?, String?>?,
    val backgroundImageUrl: String?,
)
