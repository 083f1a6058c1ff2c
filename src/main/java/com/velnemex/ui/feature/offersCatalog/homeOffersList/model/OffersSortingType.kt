/*
 * Defines three offer sort orders; their declaration order fixes each constant's ordinal.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.model

enum class OffersSortingType  {
  DEFAULT, NEW_OFFERS, EXPIRATION_DATE
}
