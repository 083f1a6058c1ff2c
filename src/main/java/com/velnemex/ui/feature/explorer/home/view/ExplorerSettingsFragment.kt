/*
 * Builds a settings screen of three menu buttons in one untitled section. Two buttons open further
 * settings fragments through the hosting activity, and the third starts a separate showcase
 * activity. With no presenter work to do, the whole screen is defined in onViewCreated.
 */
package com.velnemex.ui.feature.explorer.home.view

import android.os.Bundle
import android.view.View
import com.velnemex.extension.showFragment
import com.velnemex.sparrow.showcase.ShowcaseActivity
import com.velnemex.ui.feature.explorer.DummyExplorerPresenter
import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.ui.feature.explorer.campaigns.view.OffersVisibilitySettingsFragment
import com.velnemex.ui.feature.explorer.developers.view.DevSettingsFragment
import com.velnemex.ui.shared.model.MenuData
import com.velnemex.ui.shared.model.SectionData

class ExplorerSettingsFragment : ExplorerFragment<DummyExplorerPresenter>() {
    companion object {
        fun newInstance() = ExplorerSettingsFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu is handed over only after super.onViewCreated has run. On tap,
        // activity?.showFragment does nothing if the fragment is no longer attached, whereas
        // requireActivity in the showcase button throws in that case.
        showContent(
            listOf(
                SectionData(
                    null, mutableListOf(
                        MenuData.MenuButtonData("👀 Offers visibility", onClickListener = {
                            activity?.showFragment(
                                OffersVisibilitySettingsFragment.newInstance()
                            )
                        }),
                        MenuData.MenuButtonData("👨‍💻 Developers", onClickListener = {
                            activity?.showFragment(
                                DevSettingsFragment.newInstance()
                            )
                        }),
                        MenuData.MenuButtonData("🎨 Showcase", onClickListener = {
                            startActivity(ShowcaseActivity.newIntent(requireActivity()))
                        })
                    )
                )
            )
        )
    }

    /**
     * Left empty: this screen keeps no presenter state.
     */
    override fun initPresenter() {}
}
