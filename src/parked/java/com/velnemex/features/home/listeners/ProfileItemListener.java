/*
 * Callback that receives the menu item data of a selected drawer entry.
 */
package com.velnemex.features.home.listeners;

import com.velnemex.features.profile.iviews.IProfileView;

public interface ProfileItemListener {
    void onDrawerItemSelected(IProfileView.MenuItemData menuItemData);
}
