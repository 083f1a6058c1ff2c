/*
 * Holds optional image URLs: a pair for the header, one background.
 */
package com.velnemex.nisxp.node.data

data class OfferExtra(
    val headerImageUrls: Pair<String, String>?,
    val backgroundImageUrl: String?
)
