package com.velnemex.ui.feature.node.presenter

import com.velnemex.ui.feature.node.model.CornerOfferTile

internal object CornerOfferEndedOrder: ((CornerOfferTile, CornerOfferTile) -> Int) {
    override fun invoke(o1: CornerOfferTile, o2: CornerOfferTile): Int {
        // Only o1 is checked: an ended o1 returns -1, otherwise 1.
        return if (o1.isEnded) -1 else 1
    }
}
