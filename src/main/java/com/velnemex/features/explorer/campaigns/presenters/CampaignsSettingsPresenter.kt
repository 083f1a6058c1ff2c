/*
 * Builds the campaign settings screen as three titled sections of menu rows and passes them to the
 * view in one showContent call. Button rows only forward clicks to the view's navigation methods.
 * Switch rows take their starting state from a stored flag and write the new value back on every
 * toggle. Nothing is loaded asynchronously, so the list is complete when onViewCreated returns.
 */
package com.velnemex.features.explorer.campaigns.presenters

import android.view.View
import android.widget.CompoundButton
import com.velnemex.R
import com.velnemex.data.service.local.database.store.ContinuityStoreContract
import com.velnemex.di.ApplicationStore
import com.velnemex.extensions.getAppContext
import io.reactivex.Observable
import com.velnemex.ui.shared.base.BasePresenter
import com.velnemex.ui.shared.model.MenuData
import com.velnemex.ui.shared.model.SectionData
import com.velnemex.features.explorer.campaigns.presenters.views.ICampaignSettingsView

class CampaignsSettingsPresenter(view: ICampaignSettingsView,
                                 private val continuityStore: ContinuityStoreContract
) : BasePresenter<ICampaignSettingsView>(view) {

    override fun onViewCreated() {
        val context = getAppContext()

        // Sections appear in the order they are added here.
        val data = mutableListOf<SectionData>()

        SectionData().run {
            title = context.getString(R.string.settings_campaigns_offers_section_label)
            // The capacity of 1 is only a starting size; the list grows to hold the three rows
            // added below.
            val menuItems = ArrayList<MenuData>(1)

            MenuData.MenuButtonData().run {
                title = context.getString(R.string.settings_campaigns_offers_visibility_label)
                onClickListener = View.OnClickListener { view.goToOffersVisibility() }
                menuItems.add(this)
            }

            MenuData.MenuButtonData().run {
                title = "Validity check : tab/section/node"
                onClickListener = View.OnClickListener { view.goToNodesValidityCheck() }
                menuItems.add(this)
            }

            MenuData.MenuSwitchData().run {
                title = "Force continuity flag on offers"
                // The switch starts from the flag's value at the moment the screen is built.
                switchValue = continuityStore.isContinuityOffersEnforced.get()
                // Each toggle writes the new state straight to the store, with no separate save
                // step.
                onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> continuityStore.isContinuityOffersEnforced.set(isChecked) }
                menuItems.add(this)
            }

            // Wraps the finished list so it is emitted once, as a single item.
            menuList = Observable.just(menuItems)

            data.add(this)
        }

        SectionData().run {
            title = context.getString(R.string.settings_campaigns_survey_section_label)
            val menuItems = ArrayList<MenuData>(1)

            MenuData.MenuButtonData().run {
                title = context.getString(R.string.settings_campaigns_survey_label)
                onClickListener = View.OnClickListener { view.goToSurvey() }
                menuItems.add(this)
            }
            menuList = Observable.just(menuItems)
            data.add(this)
        }

        SectionData().run {
            title = context.getString(R.string.settings_campaigns_coupons_section_label)
            val menuItems = ArrayList<MenuData>(1)
            // Kept in a local so the initial read and the toggle write use the same demo mode
            // object.
            val enabledDemo = ApplicationStore.dataStore.demoMode
            MenuData.MenuSwitchData().run {
                title = context.getString(R.string.settings_campaigns_coupons_demo_label)
                switchValue = enabledDemo.get()
                onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> enabledDemo.set(isChecked) }
                menuItems.add(this)
            }
            menuList = Observable.just(menuItems)
            data.add(this)
        }

        view.showContent(data)
    }
}
