/*
 * Hosts the total gain testing menu and creates a TotalGainTestingPresenter with this fragment as
 * its view. When the presenter's menu buttons call back, the fragment opens the matching sample
 * fragment on the hosting activity.
 */
package com.velnemex.features.explorer.testing.fragments

import com.velnemex.extension.showFragment
import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.features.explorer.testing.presenters.TotalGainTestingPresenter
import com.velnemex.features.explorer.testing.presenters.views.ITotalGainTestingView

class TotalGainTestingFragment : ExplorerFragment<TotalGainTestingPresenter>(), ITotalGainTestingView {
    // PRAGMA MARK: - Companion
    companion object {
        fun newInstance(): TotalGainTestingFragment {
            return TotalGainTestingFragment()
        }
    }

    // PRAGMA MARK: - ITotalGainTestingView
    override fun initPresenter() {
        // The presenter gets this fragment as its ITotalGainTestingView. That is how menu clicks
        // reach the two goTo methods below.
        presenter = TotalGainTestingPresenter(this)
    }

    override fun goToBannerSample() {
        // The safe call means nothing is shown when the fragment has no activity.
        activity?.showFragment(TotalGainCellViewSampleFragment.newInstance())
    }

    override fun goToPriceAnimationSample() {
        activity?.showFragment(TotalGainPriceAnimationViewSampleFragment.newInstance())
    }

    // PRAGMA MARK: - Menu
    override val headerLabel: String get() = "Total gain"
}
