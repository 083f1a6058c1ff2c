package com.velnemex.extensions

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.velnemex.R

/**
 * Show or hide specific menu badge with text.
 *
 * @param itemId Menu item on which the badge should be hidden/shown.
 * @param value Text that should be show in the badge (if lower than 1 the badge stays hidden).
 *
 */
fun Menu.showBadge(itemId: Int, value: Int) {
    val menuItem = findItem(itemId)
    // Expects the item to exist and have an action view holding the badge; unlike
    // setOnClickListenerForItem, a missing item is not skipped.
    val badgeView = menuItem.actionView!!.findViewById<TextView>(R.id.item_menu_badge)!!
    if (value > 0) {
        badgeView.visibility = View.VISIBLE
        badgeView.text = value.toString()
    } else {
        // Zero and negative counts both hide the badge.
        badgeView.visibility = View.GONE
    }
}

/**
 * Define on click listener for a specific menu item.
 *
 * @param itemId Menu item on which the listener is setup.
 * @param function Click listener method.
 *
 */
fun Menu.setOnClickListenerForItem(itemId: Int, function: (item: MenuItem) -> Unit) {
    // A missing item is skipped without error; the listener goes on the action view, not the item.
    findItem(itemId)?.let { menuItem ->
        menuItem.actionView!!.setOnClickListener{
            function(menuItem)
        }
    }
}
