/*
 * Styles a bottom navigation bar in code and adds a few operations on it: replacing its menu,
 * selecting an item by id, and showing or removing an accent badge on an item. All styling is set
 * in init, so items inflated later get the same colours, icon size and text appearance.
 */
package com.velnemex.sparrow.actions.bottomAppBar

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velnemex.sparrow.R

class BottomAppBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(context.getColor(R.color.bgPrimary))
        elevation = resources.getDimension(R.dimen.elevation_6)
        itemRippleColor = null
        itemTextColor = context.getColorStateList(R.color.bottom_navigation_color_selector)
        labelVisibilityMode = LABEL_VISIBILITY_LABELED
        itemIconSize = resources.getDimension(R.dimen.spacing_xl).toInt()
        itemIconTintList = context.getColorStateList(R.color.bottom_navigation_color_selector)
        itemTextAppearanceActive = R.style.BottomNavBarTextAppearance
        itemTextAppearanceInactive = R.style.BottomNavBarTextAppearance
    }

    /**
     * Clears the menu before inflating so items from a previous menu do not stay next to the new
     * ones.
     */
    fun inflateMenuWithId(@MenuRes menuId: Int) {
        menu.clear()
        inflateMenu(menuId)
    }

    fun selectItemWithId(@IdRes id: Int) {
        selectedItemId = id
    }

    fun showNavItemBadge(@IdRes itemId: Int) {
        // getOrCreateBadge returns the item's existing badge if it has one, so repeated calls
        // restyle that badge.
        val badge = getOrCreateBadge(itemId)
        badge.isVisible = true
        badge.backgroundColor = context.getColor(R.color.accent)
        badge.verticalOffset = resources.getDimension(R.dimen.spacing_medium).toInt()
    }

    fun removeNavItemBadge(@IdRes itemId: Int){
        removeBadge(itemId)
    }
}
