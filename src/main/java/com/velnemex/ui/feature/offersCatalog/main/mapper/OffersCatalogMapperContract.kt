/*
 * Contract for turning the API tab list, together with the user's optional gamification goal, into
 * the catalog UI model.
 */
package com.velnemex.ui.feature.offersCatalog.main.mapper

import com.velnemex.data.model.api.GamificationGoal
import com.velnemex.data.model.api.Tab
import com.velnemex.ui.feature.offersCatalog.main.model.OffersCatalogUIItem

interface OffersCatalogMapperContract {
    fun mapTabs(userGoal: GamificationGoal?, tabsList: List<Tab>): OffersCatalogUIItem
}
