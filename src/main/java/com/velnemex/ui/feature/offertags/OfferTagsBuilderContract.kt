/*
 * Interface through which screens request tags: each offer method takes a node id and a nullable
 * offer and returns an OfferTagsList, the cashback boost method takes a boost, and the club method
 * returns a bare list of tags.
 */
package com.velnemex.ui.feature.offertags

import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.model.api.GamificationGoal
import com.velnemex.data.model.api.Offer
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.actions.tag.OfferTagsList

interface OfferTagsBuilderContract {
    fun getTagsListForVelnemexClub(
        usabilityTargets: List<String>,
        goals: List<GamificationGoal>
    ): List<OfferTagUIItem>

    fun getTagsListForOffersList(nodeId: Long, offer: Offer?): OfferTagsList

    fun getTagsListForMySelection(nodeId: Long, offer: Offer?): OfferTagsList

    fun getTagsListForCornerAndBrand(nodeId: Long, offer: Offer?): OfferTagsList

    fun getTagsListForOfferDetailsHeader(nodeId: Long, offer: Offer?): OfferTagsList

    fun getTagsListForOfferDetailsContent(nodeId: Long, offer: Offer?): OfferTagsList

    fun getTagsListForCashbackBoost(cashbackBoost: CashbackBoost): OfferTagsList
}
