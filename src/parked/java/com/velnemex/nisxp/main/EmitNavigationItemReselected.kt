/*
 * Converts a reselected menu item's id to a Screen and emits it.
 */
package com.velnemex.nisxp.main

import android.view.MenuItem

private suspend fun AdvancedNavigationViewModel.emitNavigationItemReselected(item: MenuItem) {
    onNavigationItemReselected.emit(Screen.fromResId(item.itemId))
}
