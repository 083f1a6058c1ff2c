/*
 * Groups offer sections under one NodeCategory; the icon and section list can be reassigned after
 * construction.
 */
package com.velnemex.nisxp.home.data

import com.velnemex.features.node.views.NodeCategory

data class OfferCategory(
        val categoryTitle: Title? = null,
        var categoryIcon: Int? = null,
        val category: NodeCategory,
        var categorySections: List<OfferSection> = ArrayList()
)
