/*
 * Each sort option paired with its string type identifier.
 */
package com.velnemex.ui.feature.offersCatalog.homeHeader.sort.model

enum class SortOffersOptionTypes(val type: String) {
    EXPIRING_FIRST("expirationDate"),
    NEWEST("newOffers"),
    DEFAULT("Relevance"),
}
