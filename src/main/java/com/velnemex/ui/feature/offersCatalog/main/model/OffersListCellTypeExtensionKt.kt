/*
 * Reads opening and closing dates from offers list cells. Only offer cells and corner cells carry
 * these dates; every other cell type yields null.
 */
@file:JvmName("OffersListCellTypeExtensionKt")

package com.velnemex.ui.feature.offersCatalog.main.model

import java.util.Date

fun OffersListCellType.getOpenedAtDate(): Date? {
    return when {
        this is OffersListCellType.OfferCellUIItem -> openedAt
        this is OffersListCellType.CornerCellUIItem -> openedAt
        else -> null
    }
}

fun OffersListCellType.getClosedAtDate(): Date? {
    return when {
        this is OffersListCellType.OfferCellUIItem -> closedAt
        this is OffersListCellType.CornerCellUIItem -> closedAt
        else -> null
    }
}
