/*
 * Design settings screen that sends each menu choice to a matching destination. Most choices push
 * a showcase or Lottie settings fragment through the host activity's showFragment, while
 * goToShowcase starts ShowcaseActivity as a separate activity. DesignSettingsPresenter receives
 * this fragment as its view and drives these calls, and headerLabel supplies the screen title from
 * resources.
 */
package com.velnemex.features.explorer.design.fragments

import com.velnemex.R
import com.velnemex.extension.showFragment
import com.velnemex.features.explorer.design.presenters.DesignSettingsPresenter
import com.velnemex.features.explorer.design.presenters.views.IDesignSettingsView
import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.sparrow.showcase.ShowcaseActivity

class DesignSettingsFragment : ExplorerFragment<DesignSettingsPresenter>(), IDesignSettingsView {

    /**
     * ExplorerFragment calls this to set presenter; the presenter keeps this fragment as its
     * view.
     */
    override fun initPresenter() {
        presenter = DesignSettingsPresenter(this)
    }

    override val headerLabel: String get() {
        return getString(R.string.settings_design_label)
    }

    override fun goToLottie() {
        // activity is null once the fragment is detached, so a late call does nothing instead of
        // crashing.
        activity?.showFragment(LottieSettingsFragment.newInstance())
    }

    override fun goToSkeletonsShowcase() {
        activity?.showFragment(SkeletonShowcaseFragment.newInstance())
    }

    override fun goToPurchasesDashboardShowcase() {
        activity?.showFragment(PurchasesDashboardShowcaseFragment.newInstance())
    }

    override fun goToEmptyShowcase() {
        activity?.showFragment(EmptyShowcaseFragment.newInstance())
    }

    override fun goToPurchasesOnlineShowcase() {
        activity?.showFragment(PurchasesOnlineShowcaseFragment.newInstance())
    }

    override fun goToNodesTileShowcase() {
        TODO()
    }
    override fun goToShowcase() {
        // requireActivity throws if the fragment is no longer attached, unlike the null-safe calls
        // above.
        startActivity(ShowcaseActivity.newIntent(requireActivity()))
    }

    companion object {

        fun newInstance(): DesignSettingsFragment = DesignSettingsFragment()

    }

}
