package com.velnemex.nisxp.home

import com.velnemex.nisxp.home.data.Tile
import com.velnemex.nisxp.node.utils.LifecycleEvent

import kotlin.coroutines.suspendCoroutine

internal suspend fun handleTileClick(
    model: OfferListViewModel,
    tile: Tile
) {
    // tile.age must be non-null; any other type emits no prompt and returns without waiting.
    when (tile.age!!.type) {
        "confirm" -> model._actionOfferList.value = LifecycleEvent(
            OfferListViewModel.Action.AgeRestrictionAlert(
                tile.age!!.minAge!!
            )
        )
        "entry" -> model._actionOfferList.value = LifecycleEvent(
            OfferListViewModel.Action.AgeRestrictionDatePicker(
                tile.age!!.minAge!!
            )
        )
        else -> return
    }
    // Suspends until the view model resumes with the user's answer
    val result = suspendCoroutine<OfferListViewModel.Result> { model.setResultContinuation(it) }
    // Any answer other than YES leaves the tile unhandled.
    if (result == OfferListViewModel.Result.YES) {
        model.handleTile(tile)
    }
}
