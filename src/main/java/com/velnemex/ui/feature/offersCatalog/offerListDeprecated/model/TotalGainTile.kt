/*
 * Tile showing an already formatted total gain amount, or no amount when it is null.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

class TotalGainTile(nodeId: Long, val amountFormatted: String? = null) : Tile(nodeId, null, null) {
    override val viewType: ViewType = ViewType.TOTAL_GAIN
}
