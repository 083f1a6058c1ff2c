/*
 * Wraps the list of corner offer tiles that CornerTilesAdapter displays.
 */
package com.velnemex.ui.feature.node.datasource

import com.velnemex.ui.feature.node.model.CornerOfferTile

data class CornerTilesData(val corners: List<CornerOfferTile>)
