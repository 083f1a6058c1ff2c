/*
 * Builds the design settings menu when the view starts and hands both sections to the view in a
 * single showContent call. Each section wraps its entries in a one-shot Observable. Button entries
 * send clicks back to the view's navigation methods, so the presenter keeps no state of its own.
 */
package com.velnemex.features.explorer.design.presenters

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import com.velnemex.R
import com.velnemex.extensions.appContext
import com.velnemex.extensions.toast
import com.velnemex.ui.shared.base.BasePresenter
import com.velnemex.ui.shared.model.MenuData
import com.velnemex.ui.shared.model.SectionData
import com.velnemex.features.explorer.design.presenters.views.IDesignSettingsView
import io.reactivex.Observable

class DesignSettingsPresenter(view: IDesignSettingsView) : BasePresenter<IDesignSettingsView>(view) {

    override fun onViewStarted() {
        view.showContent(listOf(
            SectionData().apply {
                title = appContext.getString(R.string.settings_design_animation_section_label)
                // Observable.just emits the whole list as one item and then completes, so the
                // entries are fixed when onViewStarted runs and are rebuilt on every call.
                menuList = Observable.just(listOf(
                    MenuData.MenuButtonData().apply {
                        title = appContext.getString(R.string.settings_design_lottie_label)
                        // Inside the listener, view is the presenter's view field, not the clicked
                        // View, because the SAM lambda's own parameter is the implicit it.
                        onClickListener = View.OnClickListener { view.goToLottie() }
                        // The Lottie entry is marked disabled even though it still carries a click
                        // listener.
                        isDisabled = true
                    },
                    MenuData.MenuButtonData().apply {
                        title = "See all skeletons"
                        onClickListener = View.OnClickListener { view.goToSkeletonsShowcase() }
                    },
                    MenuData.MenuButtonData().apply {
                        title = "See purchases dashboard"
                        onClickListener = View.OnClickListener { view.goToPurchasesDashboardShowcase() }
                    },
                    MenuData.MenuButtonData().apply {
                        title = "See empty"
                        onClickListener = View.OnClickListener { view.goToEmptyShowcase() }
                    },
                    MenuData.MenuButtonData().apply {
                        title = "See purchase online"
                        onClickListener = View.OnClickListener { view.goToPurchasesOnlineShowcase() }
                    },
                    MenuData.MenuButtonData().apply {
                        title = "See all node tile"
                        onClickListener = View.OnClickListener { view.goToNodesTileShowcase() }
                    },
                ))
            },
            SectionData().apply {
                title = "Showcase"
                menuList = Observable.just(listOf(
                    MenuData.MenuButtonData().apply {
                        title = "Go to Showcase"
                        onClickListener = View.OnClickListener { view.goToShowcase() }
                    },
                    MenuData.MenuSwitchData().apply {
                        title = "Dark Mode"
                        // The switch starts checked only when the app-wide default is exactly
                        // MODE_NIGHT_YES, so MODE_NIGHT_FOLLOW_SYSTEM leaves it unchecked even on
                        // a dark device.
                        switchValue = (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
                        // Toggling only shows a toast. The new checked state is ignored and
                        // setDefaultNightMode is never called, so the switch position can drift
                        // from the real mode.
                        onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, _ ->
                            appContext.toast("use phone settings to enable/disable night mode !")
                        }
                    }
                ))
            }
        ))
    }
}
