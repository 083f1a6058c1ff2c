package com.velnemex.features.explorer.campaigns.presenters

import android.view.View
import android.widget.CompoundButton
import com.velnemex.R
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.IContinuityStore
import com.velnemex.extensions.getAppContext
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.presenters.IMenuView
import com.velnemex.features.explorer.campaigns.presenters.views.ICampaignSettingsView

/**
 * Builds the settings menu. Each switch reads its stored flag once and writes every toggle
 * straight back to the store.
 */
class CampaignsSettingsPresenter(view: ICampaignSettingsView,
                                 private val continuityStore: IContinuityStore
) : BasePresenter<ICampaignSettingsView>() {

    init {
        mView = view
    }

    override fun onViewCreated() {
        val context = getAppContext()

        val data = mutableListOf<IMenuView.SectionData>()

        IMenuView.SectionData().run {
            title = context.getString(R.string.settings_campaigns_offers_section_label)
            // This is only a starting capacity; the list grows to hold all three entries added
            // below.
            menuList = ArrayList(1)

            IMenuView.MenuButtonData().run {
                title = context.getString(R.string.settings_campaigns_offers_visibility_label)
                onClickListener = View.OnClickListener { mView.goToOffersVisibility() }
                menuList.add(this)
            }

            IMenuView.MenuButtonData().run {
                title = "Validity check : tab/section/node"
                onClickListener = View.OnClickListener { mView.goToNodesValidityCheck() }
                menuList.add(this)
            }

            IMenuView.MenuSwitchData().run {
                title = "Force continuity flag on offers"
                // This value is a snapshot taken when the menu is built, so later changes show
                // only after onViewCreated runs again.
                switchValue = continuityStore.isContinuityOffersEnforced.get()
                onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> continuityStore.isContinuityOffersEnforced.set(isChecked) }
                menuList.add(this)
            }

            data.add(this)
        }

        IMenuView.SectionData().run {
            title = context.getString(R.string.settings_campaigns_survey_section_label)
            menuList = ArrayList(1)

            IMenuView.MenuButtonData().run {
                title = context.getString(R.string.settings_campaigns_survey_label)
                onClickListener = View.OnClickListener { mView.goToSurvey() }
                menuList.add(this)
            }
            data.add(this)
        }

        IMenuView.SectionData().run {
            title = context.getString(R.string.settings_campaigns_coupons_section_label)
            menuList = ArrayList(1)
            // Demo mode comes from the global ApplicationStore, not the injected continuity store.
            // The same preference object is both read and written.
            val enabledDemo = ApplicationStore.getInstance().dataStore.demoMode
            IMenuView.MenuSwitchData().run {
                title = context.getString(R.string.settings_campaigns_coupons_demo_label)
                switchValue = enabledDemo.get()
                onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> enabledDemo.set(isChecked) }
                menuList.add(this)
            }
            data.add(this)
        }

        // Sections reach the view in the order they were added: offers, survey, coupons.
        mView.showContent(data)
    }
}
