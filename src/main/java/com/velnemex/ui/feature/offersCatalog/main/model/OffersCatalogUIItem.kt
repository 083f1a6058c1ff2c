/*
 * Holds the catalog's tabs, which the pager adapter reads for page count and creation.
 */
package com.velnemex.ui.feature.offersCatalog.main.model

data class OffersCatalogUIItem(var tabs: List<OffersTabUIItemType>)
