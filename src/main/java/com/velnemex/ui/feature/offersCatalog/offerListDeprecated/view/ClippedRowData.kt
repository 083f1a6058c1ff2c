/*
 * Holds what one clipped-offers row renders: the header title, an optional offer count, and the
 * items passed to the row's adapter.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.datasource.ClippedAdapterData

@Deprecated("Remove after offersList v2")
data class ClippedRowData(
    val title: StringSource,
    val offerCount: StringSource?,
    val clippedOffers: List<ClippedAdapterData>
)
