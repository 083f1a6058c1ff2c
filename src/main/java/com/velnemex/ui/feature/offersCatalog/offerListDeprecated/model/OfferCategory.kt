/*
 * Pairs a node category with an optional title and icon and its sections; each instance gets a
 * fresh empty section list by default.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

import com.velnemex.ui.feature.offersCatalog.main.model.NodeCategory

data class OfferCategory(val categoryTitle: Title? = null,
                         var categoryIcon : Int? = null,
                         val category: NodeCategory,
                         var categorySections : MutableList<OfferSection> = mutableListOf
    ())
