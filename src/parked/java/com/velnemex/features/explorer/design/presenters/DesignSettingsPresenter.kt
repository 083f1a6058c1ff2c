package com.velnemex.features.explorer.design.presenters

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import com.velnemex.R
import com.velnemex.extensions.appContext
import com.velnemex.extensions.toast
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.presenters.IMenuView
import com.velnemex.features.explorer.design.presenters.views.IDesignSettingsView

/**
 * Builds the design settings menu as two sections. Every button only forwards to a navigation
 * method of the view.
 */
class DesignSettingsPresenter(view: IDesignSettingsView) : BasePresenter<IDesignSettingsView>(){

    init {
        mView = view
    }

    /**
     * The list is rebuilt on each call, so the Dark Mode switch value is read fresh every time.
     */
    override fun onViewCreated() {
        mView.showContent(listOf(
            IMenuView.SectionData().apply {
                title = appContext.getString(R.string.settings_design_animation_section_label)
                menuList = listOf(
                    IMenuView.MenuButtonData().apply {
                        title = appContext.getString(R.string.settings_design_lottie_label)
                        onClickListener = View.OnClickListener { mView.goToLottie() }
                        isDisabled = true
                    },
                    IMenuView.MenuButtonData().apply {
                        title = "See all skeletons"
                        onClickListener = View.OnClickListener { mView.goToSkeletonsShowcase() }
                    },
                    IMenuView.MenuButtonData().apply {
                        title = "See purchases dashboard"
                        onClickListener = View.OnClickListener { mView.goToPurchasesDashboardShowcase() }
                    },
                    IMenuView.MenuButtonData().apply {
                        title = "See empty"
                        onClickListener = View.OnClickListener { mView.goToEmptyShowcase() }
                    },
                    IMenuView.MenuButtonData().apply {
                        title = "See purchase online"
                        onClickListener = View.OnClickListener { mView.goToPurchasesOnlineShowcase() }
                    },
                    IMenuView.MenuButtonData().apply {
                        title = "See all node tile"
                        onClickListener = View.OnClickListener { mView.goToNodesTileShowcase() }
                    },
                )
            },
            IMenuView.SectionData().apply {
                title = "Showcase"
                menuList = listOf(
                    IMenuView.MenuButtonData().apply {
                        title = "Go to Showcase"
                        onClickListener = View.OnClickListener { mView.goToShowcase() }
                    },
                    IMenuView.MenuSwitchData().apply {
                        title = "Dark Mode"
                        // Checked only when night mode is forced on. MODE_NIGHT_FOLLOW_SYSTEM
                        // shows as off even when the system theme is dark.
                        switchValue = (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
                        // Toggling never changes the night mode; it only shows a toast, and the
                        // switch keeps whatever state the user left.
                        onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, _ ->
                            appContext.toast("use phone settings to enable/disable night mode !")
                        }
                    }
                )
            }
        ))
    }
}
