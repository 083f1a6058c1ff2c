/*
 * Holds a tab's identity and categories; tabCategories defaults to null until assigned.
 */
package com.velnemex.nisxp.home.data

data class OfferTab(val tabId: Long,
                    val tabName: String,
                    val tabHeaderImageUrl: String? = null,
                    var tabCategories: List<OfferCategory>? = null)
