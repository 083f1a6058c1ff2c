/*
 * Screen contract through which a presenter navigates to the cache screen from resource settings.
 */
package com.velnemex.features.explorer.resources.presenters.views

import com.velnemex.ui.shared.base.MenuViewContract

interface IResourcesSettingsView: MenuViewContract {

    fun goToCache()

}
