/*
 * Describes one cashback boost tile in the offers list, with its text body, image, colour, boost
 * state, tags and flags for ended, loading, hidden and pending removal. Its defaults give an
 * initial state and an empty text body.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostStateType
import com.velnemex.sparrow.views.cashbackBoost.stateView.CashbackBoostTextBodyUIItem

data class CashbackBoostTile(
  override val nodeId: Long,
  val cbbTextBody: CashbackBoostTextBodyUIItem = CashbackBoostTextBodyUIItem.empty(),
  val imageUrl: String,
  val primaryColor: Int?,
  val cBbStateType: CashbackBoostStateType = CashbackBoostStateType.Initial,
  val listTitle: String = "",
  var tagsList: OfferTagsList,
  val isEnded: Boolean = false,
  val isLoading: Boolean = false,
  val isHidden: Boolean = false,
  val toRemove: Boolean = false
) : Tile(nodeId, null, null) {
  companion object {
    /**
     * Builds a bare placeholder for the given id with an empty image, no colour and no tags,
     * always marked toRemove.
     */
    operator fun invoke(id: Long, isLoading: Boolean = false) = CashbackBoostTile(
        nodeId = id,
        imageUrl = "",
        primaryColor = null,
        tagsList = OfferTagsList(null, emptyList()),
        isLoading = isLoading,
        toRemove = true
    )
  }

  override val viewType: ViewType get() = ViewType.CASHBACK_BOOST
}
