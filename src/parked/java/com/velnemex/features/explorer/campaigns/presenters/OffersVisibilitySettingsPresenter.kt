/*
 * Shows the stored offer visibility settings as two sections of switches and writes each switch
 * change straight back to storage. On creation, the presenter reads one OffersScopes object from
 * the data store. Three switches in the status section and one in the user access section each
 * mirror one of its flags. Every listener changes its own flag on that same object and saves the
 * whole object, so each save also carries the current values of the other three flags.
 */
package com.velnemex.features.explorer.campaigns.presenters

import com.velnemex.R
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.data.model.api.OffersScopes
import com.velnemex.extensions.appContext
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.presenters.IMenuView
import com.velnemex.features.commons.presenters.IMenuView.MenuSwitchData
import com.velnemex.features.commons.presenters.IMenuView.SectionData

class OffersVisibilitySettingsPresenter(view: IMenuView) : BasePresenter<IMenuView>() {
    //region LIFE CYCLE
    init {
        // The base class is built without a view, so the view is stored in mView here, before any
        // lifecycle call uses it.
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        displayFromStorage()
    }
    //endregion LIFE CYCLE

    //region PRIVATE
    private fun displayFromStorage() {
        // with(appContext) lets the getString calls below resolve the section and switch titles
        // from string resources.
        with(appContext) {
            val storageOptional = ApplicationStore.getInstance().dataStore.offersVisibility
            // The stored value is read once here, and every switch takes its starting state from
            // this single read.
            val storage: OffersScopes = storageOptional.get()
            val offersStateSettingMutableList = ArrayList<MenuSwitchData>(3)
            val offersStateSection = SectionData().apply {
                title = getString(R.string.settings_offers_visibility_offer_status_section)
                menuList = offersStateSettingMutableList
            }
            offersStateSettingMutableList.add(MenuSwitchData().apply {
                title = getString(R.string.settings_offers_visibility_displayed)
                switchValue = storage.isDisplayed
                // Example: turning Displayed off sets isDisplayed to false and saves storage with
                // isPublished, isDraft and isAssigned as they are on this object.
                onCheckedChangeListener = { _, isChecked ->
                    storage.isDisplayed = isChecked
                    storageOptional.set(storage)
                }
            })
            offersStateSettingMutableList.add(MenuSwitchData().apply {
                title = getString(R.string.settings_offers_visibility_published)
                switchValue = storage.isPublished
                onCheckedChangeListener = { _, isChecked ->
                    storage.isPublished = isChecked
                    storageOptional.set(storage)
                }
            })
            offersStateSettingMutableList.add(MenuSwitchData().apply {
                title = getString(R.string.settings_offers_visibility_draft)
                switchValue = storage.isDraft
                onCheckedChangeListener = { _, isChecked ->
                    storage.isDraft = isChecked
                    storageOptional.set(storage)
                }
            })
            val offersUserAccessSettingMutableList = ArrayList<MenuSwitchData>(1)
            val offersUserAccessSection = SectionData().apply {
                title = getString(R.string.settings_offers_visibility_user_access_section)
                menuList = offersUserAccessSettingMutableList
            }
            offersUserAccessSettingMutableList.add(MenuSwitchData().apply {
                title = getString(R.string.settings_offers_visibility_assigned)
                switchValue = storage.isAssigned
                onCheckedChangeListener = { _, isChecked ->
                    storage.isAssigned = isChecked
                    storageOptional.set(storage)
                }
            })
            mView.showContent(listOf(offersStateSection, offersUserAccessSection))
        }
    }
    //endregion PRIVATE
}
