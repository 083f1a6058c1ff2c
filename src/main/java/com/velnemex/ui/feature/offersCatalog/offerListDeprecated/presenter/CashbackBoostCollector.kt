/*
 * Turns each successful cashback-boost result into an offer-list tile and hands it to the view
 * model. A removable boost clears the model's stored boost and refreshes with a tile built from
 * the id alone. Any other boost is stored on the model first. A full tile is then built from its
 * presentation, color, participation state, tags and ended and hidden flags, and refreshed in
 * place.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.repository.cashbackboost.Result
import com.velnemex.extension.createCashbackBoostStateType
import com.velnemex.extension.createCashbackBoostTextBodyUIItem
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CashbackBoostTile
import kotlinx.coroutines.flow.FlowCollector

class CashbackBoostCollector(
    private val model: OfferListViewModel,
    private val id: Long,
) : FlowCollector<Result.Success<CashbackBoost>> {

    override suspend fun emit(value: Result.Success<CashbackBoost>) {
        val cashbackBoost = value.data

        // Removal is checked first, and the early return leaves the stored boost null, so no full
        // tile is built for a removed boost.
        if (cashbackBoost.isRemovable()) {
            model.cashbackBoost = null
            model.refreshCashbackBoostTile(CashbackBoostTile(id))
            return
        }

        model.cashbackBoost = cashbackBoost
        val cashbackBoostItem = CashbackBoostTile(
            nodeId = id,
            cbbTextBody = cashbackBoost.createCashbackBoostTextBodyUIItem(),
            imageUrl = cashbackBoost.presentation?.listImageUrl ?: "",
            primaryColor = cashbackBoost.primaryColor!!.value,
            cBbStateType = cashbackBoost.createCashbackBoostStateType(
                campaignId = id,
                enabled = model.userRepository.isLogged,
                participationTask = model::participateToCashBackBoostCampaign,
            ),
            listTitle = cashbackBoost.presentation?.listTitle ?: "",
            tagsList = model.offerTagsBuilder.getTagsListForCashbackBoost(cashbackBoost),
            isEnded = cashbackBoost.isEnded(),
            isLoading = cashbackBoost.isHidden(),
            isHidden = cashbackBoost.isHidden(),
        )

        // Both paths end in refreshCashbackBoostTile with the same node id, so the tile for this
        // campaign is replaced rather than added.
        model.refreshCashbackBoostTile(cashbackBoostItem)
    }
}
