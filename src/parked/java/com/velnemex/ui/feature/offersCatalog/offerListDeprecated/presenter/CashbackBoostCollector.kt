package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.repository.cashbackboost.Result
import com.velnemex.extension.createCashbackBoostStateType
import com.velnemex.extension.createCashbackBoostTextBodyUIItem
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CashbackBoostTile
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each successful boost emission into a CashbackBoostTile for the given id.
 */
class CashbackBoostCollector(
    private val model: OfferListViewModel,
    private val id: Long,
) : FlowCollector<Result.Success<CashbackBoost>> {

    override suspend fun emit(value: Result.Success<CashbackBoost>) {
        val cashbackBoost = value.data

        if (cashbackBoost.isRemovable()) {
            model.cashbackBoost = null
            CashbackBoostTile(id)
        }

        // Stored on the model before the tile is pushed, so the model holds the boost the tile was
        // built from.
        model.cashbackBoost = cashbackBoost
        // primaryColor must be non-null or the !! throws NullPointerException. A missing
        // presentation yields empty image URL and title.
        val cashbackBoostItem = CashbackBoostTile(
            id = id,
            textBodyItem = cashbackBoost.createCashbackBoostTextBodyUIItem(),
            titleBackgroundImageUrl = cashbackBoost.presentation?.listImageUrl ?: "",
            arrowColorResId = cashbackBoost.primaryColor!!.value,
            cashbackBoostType = cashbackBoost.createCashbackBoostStateType(
                id = id,
                isLogged = model.userRepository.isLogged(),
                participate = model::participateToCashBackBoostCampaign,
            ),
            tileTitle = cashbackBoost.presentation?.listTitle ?: "",
            tags = model.offerTagsBuilder.getTagsListForCashbackBoost(cashbackBoost),
            isEnded = cashbackBoost.isEnded(),
            isProcessing = cashbackBoost.isHidden(),
            displayCountdownBadge = cashbackBoost.isHidden(),
        )

        model.refreshCashbackBoostTile(cashbackBoostItem)
    }
}
