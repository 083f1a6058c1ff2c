/*
 * Ties each menu item id to a screen and to the navigation event that is tracked for it.
 */
package com.velnemex.nisxp.main

import androidx.annotation.IdRes
import com.velnemex.R
import com.velnemex.core.models.entities.tracking.Event

enum class Screen (
        val resId: Int,
        val event: Event
) {

    OFFERS(R.id.item_offers, Event.Action.Navigation.ClickOnOffersTab),
    CARDS(R.id.item_loyalty_cards, Event.Action.Navigation.ClickOnLoyaltyCardTab),
    SUBMISSION(R.id.item_submission, Event.Action.Navigation.ClickOnMainActionButton),
    PURCHASE(R.id.item_purchase, Event.Action.Navigation.ClickOnPurchasesTab),
    PROFILE(R.id.item_profile, Event.Action.Navigation.ClickOnProfileTab);

    companion object {
        /**
         * Throws NoSuchElementException when no screen has the given id.
         */
        fun fromResId(@IdRes resId: Int) = values().first{ it.resId == resId }
        /**
         * Uses declaration order, so reordering the constants changes the returned indices.
         */
        fun indexOfScreen(screen: Screen) = values().indexOf(screen)
    }
}
