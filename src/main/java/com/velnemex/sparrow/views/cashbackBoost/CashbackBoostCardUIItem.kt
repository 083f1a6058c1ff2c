/*
 * Describes one cashback boost card as plain data: only the node id is required, while text,
 * image, colour, state, tags and status flags have defaults, so a card can be built from its id
 * alone and filled in through copy.
 */
package com.velnemex.sparrow.views.cashbackBoost

import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostStateType
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostTextBodyUIItem

/**
 * Only tagsList is a var, so it can be replaced in place; it still takes part in data-class
 * equality and hashing.
 */
data class CashbackBoostCardUIItem(
    val nodeId: Long,
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: String = "",
    val primaryColor: Int? = null,
    val cashbackBoostStateType: CashbackBoostStateType = CashbackBoostStateType.Initial,
    val cashbackBoostTextBodyUIItem: CashbackBoostTextBodyUIItem = CashbackBoostTextBodyUIItem.empty(),
    val listTitle: String = "",
    var tagsList: OfferTagsList = OfferTagsList(null, emptyList()),
    val isEnded: Boolean = false,
    val isLoading: Boolean = false,
    val isHidden: Boolean = false,
    val toRemove: Boolean = false
)
