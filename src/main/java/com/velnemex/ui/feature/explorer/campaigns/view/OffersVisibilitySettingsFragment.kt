/*
 * Builds the offers visibility debug menu from DebugStoreContract values and writes each switch
 * change straight back to the store. The offer visibility scopes are read once into a single
 * object. Every scope switch mutates that same object and saves the whole of it, so changes made
 * by different switches accumulate. The hidden offers flag is a separate stored boolean with its
 * own setter. The screen has no presenter work, so initPresenter is left empty.
 */
package com.velnemex.ui.feature.explorer.campaigns.view

import android.os.Bundle
import android.view.View
import com.velnemex.data.service.local.database.store.DebugStoreContract
import com.velnemex.ui.feature.explorer.DummyExplorerPresenter
import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.ui.shared.model.MenuData
import com.velnemex.ui.shared.model.SectionData
import org.koin.android.ext.android.inject

/**
 * Fragment used to set visibility settings on offers.
 */
class OffersVisibilitySettingsFragment : ExplorerFragment<DummyExplorerPresenter>() {

    private val debugStore: DebugStoreContract by inject()

    override val headerLabel: String = "Offers visibility"

    /**
     * Nothing to set up here; the menu is built entirely in onViewCreated.
     */
    override fun initPresenter() {
        // N/A
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val offersVisibility = debugStore.offersVisibility
        val showHiddenOffersStored = debugStore.showHiddenOffers.get()

        // The initial switch states come from this snapshot, and the code does not read them again
        // after later saves while the view lives.
        val offersScopes = offersVisibility.get()
        val isDisplayedSet = offersScopes.isDisplayed
        val isPublishedSet = offersScopes.isPublished
        val isDraftSet = offersScopes.isDraft

        val showHiddenOffers = showHiddenOffersStored

        // accessScopes is the same object as offersScopes. Toggling Displayed off and then
        // Assigned on therefore saves one object with isDisplayed false and isAssigned true.
        val accessScopes = offersScopes
        val isAssignedSet = accessScopes.isAssigned

        val sections = listOf(
            SectionData(
                "Offer scopes",
                mutableListOf(
                    MenuData.MenuSwitchData(title = "Displayed", switchValue = isDisplayedSet) { _, isChecked ->
                        offersScopes.isDisplayed = isChecked
                        offersVisibility.set(offersScopes)
                    },
                    MenuData.MenuSwitchData(title = "Published", switchValue = isPublishedSet) { _, isChecked ->
                        offersScopes.isPublished = isChecked
                        offersVisibility.set(offersScopes)
                    },
                    MenuData.MenuSwitchData(title = "Draft", switchValue = isDraftSet) { _, isChecked ->
                        offersScopes.isDraft = isChecked
                        offersVisibility.set(offersScopes)
                    },
                )
            ),
            SectionData(
                "Local offer filters",
                mutableListOf(
                    MenuData.MenuSwitchData(title = "Show hidden offers", switchValue = showHiddenOffers) { _, isChecked ->
                        debugStore.showHiddenOffers.set(isChecked)
                    },
                )
            ),
            SectionData(
                "User access",
                mutableListOf(
                    MenuData.MenuSwitchData(title = "Assigned", switchValue = isAssignedSet) { _, isChecked ->
                        accessScopes.isAssigned = isChecked
                        offersVisibility.set(accessScopes)
                    },
                )
            ),
        )

        // Hands the three sections to the base menu fragment for display.
        showContent(sections)
    }

    companion object {
        fun newInstance() = OffersVisibilitySettingsFragment()
    }

}
