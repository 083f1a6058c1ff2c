/*
 * Hands building a tab's offer categories straight to the view model's createCategoriesFor.
 */
package com.velnemex.nisxp.home

import com.velnemex.data.model.api.Tab
import com.velnemex.nisxp.home.data.OfferCategory

internal suspend fun createOfferCategoriesForTab(
    model: OfferListViewModel,
    tab: Tab
): List<OfferCategory> {
   return model.createCategoriesFor(tab)
}
