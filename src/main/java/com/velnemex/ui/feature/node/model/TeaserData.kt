/*
 * Holds the display values for an offer teaser: name, button label, optional rating and media, and
 * detail-skipping options.
 */
package com.velnemex.ui.feature.node.model

data class TeaserData(
    val offerName: String,
    val discoverButtonLabel: String,
    val rating: Int?,
    val imageInfo: Pair<String?, Boolean>? = null,
    val videoUrl: String? = null,
    val htmlData: String? = null,
    val isCorner: Boolean,
    val skipDetail: Boolean = false,
    val skipDetailToUrl: String? = null,
)
