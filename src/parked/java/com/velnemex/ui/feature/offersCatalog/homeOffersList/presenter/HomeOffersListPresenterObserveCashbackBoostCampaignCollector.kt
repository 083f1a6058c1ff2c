/*
 * Turns each successful cashback boost update for campaign id into a tile refresh on the
 * presenter. The presenter's cashbackBoost field is kept in step with the tile. A removable boost
 * clears that field and sends a tile carrying only the id. Any other boost is cached there first,
 * then turned into a full tile built from its presentation, colour, state and tags.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.repository.cashbackboost.Result
import com.velnemex.extension.createCashbackBoostStateType
import com.velnemex.extension.createCashbackBoostTextBodyUIItem
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CashbackBoostTile

import kotlinx.coroutines.flow.FlowCollector

internal class HomeOffersListPresenterObserveCashbackBoostCampaignCollector(
    private val presenter: HomeOffersListPresenter,
    private val id: Long
) : FlowCollector<Result.Success<CashbackBoost>> {
    override suspend fun emit(value: Result.Success<CashbackBoost>) {
        // A removable boost clears the cache and its tile is marked for removal, not rebuilt.
        if(value.data.isRemovable()) {
            presenter.cashbackBoost = null
            presenter.refreshCashbackBoostTile(CashbackBoostTile(id))
            return
        }
        // Cached before the tile is built, so presenter code that reads cashbackBoost during the
        // refresh sees this same boost.
        presenter.cashbackBoost = value.data
        val cashbackBoostTextBodyUIItem = createCashbackBoostTextBodyUIItem(value.data)
        presenter.refreshCashbackBoostTile(
            CashbackBoostTile(
                nodeId = id,
                cbbTextBody = cashbackBoostTextBodyUIItem,
                imageUrl = value.data.presentation?.listImageUrl ?: "",
                primaryColor = value.data.primaryColor!!.value,
                cBbStateType = createCashbackBoostStateType(
                    cashbackBoost = value.data,
                    campaignId = id,
                    enabled = presenter.userRepository.isLogged,
                    callback = presenter::participateToCashbackBoostCampaign
                ),
                listTitle = value.data.presentation?.listTitle ?: "",
                tagsList = presenter.offerTagsBuilder.getTagsListForCashbackBoost(value.data),
                isEnded = value.data.isEnded(),
                isLoading = value.data.isHidden(),
                isHidden = value.data.isHidden()
            )
        )
    }
}
