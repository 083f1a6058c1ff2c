/*
 * Pairs each bottom navigation entry with its menu item resource id, and finds the entry for a
 * given id.
 */
package com.velnemex.ui.feature.main.model

import com.velnemex.R

enum class BottomNavigationBarItem(val menuItemRes: Int) {
    OFFERS_CATALOG(R.id.item_offers),
    VERIFY(R.id.item_verify),
    SUBMISSION(R.id.item_submission),
    LOYALTY_CARD(R.id.item_loyalty_cards),
    PURCHASES(R.id.item_purchase);

    companion object {
        fun fromResources(menuItemRes: Int): BottomNavigationBarItem {
            // Throws NoSuchElementException when no entry matches the id.
            return values().first { it.menuItemRes == menuItemRes }
        }
    }
}
