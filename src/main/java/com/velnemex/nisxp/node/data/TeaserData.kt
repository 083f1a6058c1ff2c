/*
 * Holds the display values for an offer teaser: name, button label, optional rating and media, a
 * corner flag and detail-skip settings.
 */
package com.velnemex.nisxp.node.data

data class TeaserData(
    val offerName: String,
    val discoverButtonLabel: String,
    val rating: Int?,
    val imageInfo: Pair<String, Boolean>? = null,
    val videoUrl: String? = null,
    val htmlData: String? = null,
    val isCorner: Boolean,
    val skipDetail: Boolean = false,
    val skipDetailToUrl: String? = null,
)
