/*
 * Lets data binding XML fill an OfferGridLayout by packing the four bound values into
 * OfferGridData and passing it to configure.
 */
@file:JvmName("OfferGridLayoutKt")

package com.velnemex.ui.feature.brandLandingPage.view

import androidx.databinding.BindingAdapter
import com.velnemex.ui.feature.node.model.CornerOfferTile

/**
 * requireAll defaults to true, so this adapter runs only when all four attributes are set on the
 * view.
 */
@BindingAdapter(
    "bind:initPageOffers",
    "bind:initHeartAction",
    "bind:initClickAction",
    "bind:initSwipeVariationAction"
)
fun OfferGridLayout.initPageOffers(
    offers: List<CornerOfferTile>?,
    heartAction: (CornerOfferTile, Boolean) -> Unit,
    clickAction: (CornerOfferTile, Int) -> Unit,
    swipeAction: (CornerOfferTile) -> Unit
) {
    OfferGridLayout.OfferGridData(
        offers = offers,
        heartAction = heartAction,
        clickAction = clickAction,
        swipeAction = swipeAction
    ).let {
        configure(it)
    }
}
