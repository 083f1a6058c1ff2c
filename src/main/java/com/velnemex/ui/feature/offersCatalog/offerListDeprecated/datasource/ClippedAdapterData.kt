/*
 * Holds the immutable input for one ClippedAdapter row. The ids drive the click and tracking
 * calls, and isEnded controls the expired label and the initial delete view.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.datasource

import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource

@Deprecated("Remove after offersList v2")
data class ClippedAdapterData(
    val nodeId: Long,
    val offerId: Long,
    val offerImage: ImageSource,
    val offerName: StringSource,
    val tags: OfferTagsList,
    val isEnded: Boolean = false,
)
