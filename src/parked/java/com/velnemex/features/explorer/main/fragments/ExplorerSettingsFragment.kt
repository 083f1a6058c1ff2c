/*
 * Settings menu fragment whose IExplorerSettingsView callbacks each open one admin area.
 * initPresenter assigns an ExplorerSettingsPresenter, built with this fragment as its view, to the
 * inherited mPresenter, and getHeaderLabel supplies the header text. Online retail is shown as a
 * fragment in the current activity. The SDK admin entry passes the activity to VelnemexSdk's admin
 * mode. Each remaining entry starts its own settings activity.
 */
package com.velnemex.features.explorer.main.fragments

import com.velnemex.R
import com.velnemex.extensions.showFragment
import com.velnemex.features.explorer.campaigns.activities.CampaignsSettingsActivity
import com.velnemex.features.explorer.design.activities.DesignSettingsActivity
import com.velnemex.features.explorer.developers.activities.DevSettingsActivity
import com.velnemex.features.explorer.main.presenters.ExplorerSettingsPresenter
import com.velnemex.features.explorer.main.presenters.views.IExplorerSettingsView
import com.velnemex.features.explorer.onlineretail.fragments.OnlineRetailTestingFragment
import com.velnemex.features.explorer.resources.activities.ResourcesSettingsActivity
import com.velnemex.features.explorer.testing.activities.TestingSettingsActivity
import com.velnemex.sdk.VelnemexSdk

class ExplorerSettingsFragment : ExplorerFragment<ExplorerSettingsPresenter>(),
    IExplorerSettingsView {
    override fun initPresenter() {
        mPresenter = ExplorerSettingsPresenter(this)
    }

    override fun getHeaderLabel(): String = getString(R.string.settings_admin_button)

    override fun goToOnlineRetail() {
        // Unlike the other targets, this one swaps the fragment inside the current activity
        // instead of starting a new activity.
        activity?.showFragment(OnlineRetailTestingFragment.newInstance())
    }

    override fun goToTesting() {
        // Each activity-based call does nothing when the fragment is detached, because activity is
        // null then.
        activity?.let { startActivity(TestingSettingsActivity.newIntent(it)) }
    }

    override fun goToDesign() {
        activity?.let { startActivity(DesignSettingsActivity.newIntent(it)) }
    }

    override fun goToDev() {
        activity?.let { startActivity(DevSettingsActivity.newIntent(it)) }
    }

    override fun goToOffers() {
        activity?.let { startActivity(CampaignsSettingsActivity.newIntent(it)) }
    }

    override fun goToResources() {
        activity?.let { startActivity(ResourcesSettingsActivity.newIntent(it)) }
    }

    override fun goToSdkAdmin() {
        // This is the same admin-mode call that ExplorerSettingsActivity makes for the SDK_TESTING
        // destination.
        activity?.let {
            VelnemexSdk.getInstance().startAdminMode(it)
        }
    }

    companion object {
        fun newInstance(): ExplorerSettingsFragment = ExplorerSettingsFragment()
    }
}
