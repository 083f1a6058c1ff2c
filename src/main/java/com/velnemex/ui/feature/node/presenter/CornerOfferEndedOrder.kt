package com.velnemex.ui.feature.node.presenter

import com.velnemex.ui.feature.node.model.CornerOfferTile

internal object CornerOfferEndedOrder: ((CornerOfferTile, CornerOfferTile) -> Int) {
    override fun invoke(o1: CornerOfferTile, o2: CornerOfferTile): Int {
        // Ended tiles sort before tiles that are not ended; equal states compare as 0.
        return o2.isEnded.compareTo(o1.isEnded)
    }
}
