/*
 * Attaches one tap listener to every cell of a tab by setting each cell's mutable listener field.
 */
@file:JvmName("OfferCellTapListenerKt")

package com.velnemex.ui.feature.offersCatalog.main.model

fun OffersTabUIItemType.mapOnTapListener(offerCellTapListener: OfferCellTapListener) {
    cells.forEach { cell ->
        cell.offerCellTapListener = offerCellTapListener
    }
}
