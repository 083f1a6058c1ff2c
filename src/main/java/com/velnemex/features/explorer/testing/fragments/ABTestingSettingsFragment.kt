/*
 * Explorer settings screen for AB testing that only builds its presenter and shows a fixed header.
 */
package com.velnemex.features.explorer.testing.fragments

import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.features.explorer.testing.presenters.ABTestingSettingsPresenter
import com.velnemex.features.explorer.testing.presenters.views.IABTestingSettingsView

class ABTestingSettingsFragment : ExplorerFragment<ABTestingSettingsPresenter>(), IABTestingSettingsView {

    override fun initPresenter() {
        presenter = ABTestingSettingsPresenter(this)
    }

    /**
     * The header is a literal string, not a string resource, so it is not translated.
     */
    override val headerLabel: String get() {
        return "AB Testing"
    }

    companion object {

        fun newInstance() = ABTestingSettingsFragment()

    }

}
