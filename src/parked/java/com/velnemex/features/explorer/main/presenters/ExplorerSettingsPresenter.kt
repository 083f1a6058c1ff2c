/*
 * Builds a one-section settings menu in which each entry pairs a string resource with a navigation
 * call on the view. When the view is created, each title is resolved through the application
 * context and each callback is wrapped in a click listener. The single-section list is then passed
 * to the view.
 */
package com.velnemex.features.explorer.main.presenters

import android.content.Context
import android.view.View
import com.velnemex.R
import com.velnemex.extensions.getAppContext
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.presenters.IMenuView
import com.velnemex.features.explorer.main.presenters.views.IExplorerSettingsView

class ExplorerSettingsPresenter(view : IExplorerSettingsView) : BasePresenter<IExplorerSettingsView>() {

    /**
     * The list order is the order of the menu entries. Each lambda reads mView when it is clicked,
     * so a click after mView has become null does nothing.
     */
    private val menuItems = listOf(
            R.string.settings_online_retail_label to { mView?.goToOnlineRetail() },
            R.string.settings_campaigns_label to { mView?.goToOffers() },
            R.string.settings_testing_label to { mView?.goToTesting() },
            R.string.settings_resources_label to { mView?.goToResources() },
            R.string.settings_design_label to { mView?.goToDesign() },
            R.string.settings_dev_label to { mView?.goToDev() },
            R.string.settings_sdk_testing_label to { mView?.goToSdkAdmin() })

    init {
        mView = view
    }

    override fun onViewCreated() {
        val context = getAppContext()

        val menuList = listOf(
                IMenuView.SectionData().apply {
                    menuList = menuItems.map { (titleRes, callback) ->
                        generateMenuButtonData(context, titleRes, { callback() })
                    }
                }
        )

        mView?.showContent(menuList)
    }

    private fun generateMenuButtonData(context: Context, titleRes: Int, action: () -> Unit)
    : IMenuView.MenuButtonData {
        return IMenuView.MenuButtonData().apply {
            // The title is resolved once, when onViewCreated builds the menu, so a later change to
            // the resource's value shows only after the menu is rebuilt.
            title = context.getString(titleRes)
            onClickListener = View.OnClickListener { action() }
        }
    }
}
