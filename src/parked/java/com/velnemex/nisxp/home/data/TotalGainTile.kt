/*
 * A tile with an optional preformatted amount text, shown as the TOTAL_GAIN view type.
 */
package com.velnemex.nisxp.home.data

data class TotalGainTile(
        override val nodeId: Long,
        val amountFormatted : String? = null
) : Tile(nodeId, null, null) {
    override val viewType = ViewType.TOTAL_GAIN
}
