/*
 * Describes one offer tab; its categories can be replaced later, and homePage defaults to false
 * but still accepts null.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

data class OfferTab(
        val tabId: Long,
        val tabName: String,
        val tabHeaderImageUrl: String? = null,
        var tabCategories: List<OfferCategory>? = null,
        val homePage: Boolean? = false
)
