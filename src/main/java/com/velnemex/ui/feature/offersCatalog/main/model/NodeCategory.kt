/*
 * Four node categories: ongoing, expired, used and preview, marked deprecated.
 */
package com.velnemex.ui.feature.offersCatalog.main.model

@Deprecated("To be removed after OffersList revamp - OffersCatalog")
enum class NodeCategory {
    ONGOING,
    EXPIRED,
    USED,
    PREVIEW
}
