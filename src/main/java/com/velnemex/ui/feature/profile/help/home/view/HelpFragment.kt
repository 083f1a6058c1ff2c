/*
 * Hosts the Help screen. It sets the header title, lets the presenter push the menu content into a
 * ProfileLinearLayout, and turns each navigation callback into a screen request on the host
 * activity. Koin gives this fragment to the presenter as its view, and the presenter's menu
 * lambdas call the navigate methods below.
 */
package com.velnemex.ui.feature.profile.help.home.view

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.databinding.FragmentHelpBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.ui.feature.profile.help.HelpCenterNavigatorActivity
import com.velnemex.ui.feature.profile.help.home.model.ProfileViewData
import com.velnemex.ui.feature.profile.help.home.presenter.HelpPresenter
import com.velnemex.ui.shared.base.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class HelpFragment : BaseFragment(R.layout.fragment_help), HelpViewContract {

    private val binding: FragmentHelpBinding by viewBinding(FragmentHelpBinding::bind)

    /**
     * Koin resolves the presenter lazily on first access, which is the call in onViewCreated, and
     * passes this fragment as the presenter's view parameter.
     */
    private val presenter: HelpPresenter by inject { parametersOf(this) }

    override val trackingScreenViewEvent: TrackingEventType.Screen.Profile.HelpHome =
        TrackingEventType.Screen.Profile.HelpHome

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.helpHeaderView.setTitle(resources.getString(R.string.help_header_label))
        // This call must come after the binding is usable, because the presenter calls showData at
        // once, and showData writes into the bound layout.
        presenter.onViewCreated()
    }

    override fun showData(viewDataList: List<ProfileViewData>) {
        binding.helpLinearLayout.configure(viewDataList)
    }

    /**
     * Each navigate method assumes the host activity is a HelpCenterNavigatorActivity; any other
     * host makes the cast throw ClassCastException.
     */
    override fun navigateToHowItWorks() {
        (requireActivity() as HelpCenterNavigatorActivity).handleScreen(HelpCenterNavigatorActivity.Screen.TUTORIAL)
    }

    override fun navigateToHelpCenter() {
        (requireActivity() as HelpCenterNavigatorActivity).handleScreen(HelpCenterNavigatorActivity.Screen.HELP_CENTER)
    }

    override fun navigateToCGU() {
        (requireActivity() as HelpCenterNavigatorActivity).handleScreen(HelpCenterNavigatorActivity.Screen.CGU)
    }

    override fun navigateToPrivacy() {
        (requireActivity() as HelpCenterNavigatorActivity).handleScreen(HelpCenterNavigatorActivity.Screen.PRIVACY)
    }

    override fun navigateToLibraries() {
        (requireActivity() as HelpCenterNavigatorActivity).handleScreen(HelpCenterNavigatorActivity.Screen.LICENCES)
    }

}
