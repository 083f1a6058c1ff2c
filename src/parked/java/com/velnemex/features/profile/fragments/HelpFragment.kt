/*
 * Hosts the help screen: it builds a HelpPresenter with a HelpViewDataBuilder taken from the Koin
 * scope, sets the header title, and hands each row list the presenter supplies to a
 * ProfileLinearLayout. The presenter is created in onCreate, so it exists by the time
 * onViewCreated notifies it, and it is told the view is going away before the base class handles
 * onDestroyView. Each navigation callback casts the host activity to HelpCenterNavigatorActivity
 * and asks it for one screen, so the fragment only works inside that activity.
 */
package com.velnemex.features.profile.fragments

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.profile.builders.HelpViewDataBuilder
import com.velnemex.features.profile.data.ProfileViewData
import com.velnemex.features.profile.iviews.IHelpView
import com.velnemex.features.profile.navigators.HelpCenterNavigatorActivity
import com.velnemex.features.profile.presenters.HelpPresenter
import com.velnemex.features.profile.views.ProfileLinearLayout
import com.velnemex.nisxp.header.HeaderView
import org.koin.android.ext.android.getKoinScope

class HelpFragment : BaseFragment(), IHelpView {
    private lateinit var presenter: HelpPresenter

    override val layout = R.layout.fragment_help
    override val trackingScreenViewEvent = Event.Screen.Profile.HelpHome

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = HelpPresenter(this, getKoinScope().get<HelpViewDataBuilder>())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<HeaderView>(R.id.helpHeaderView).setTitle(resources.getString(R.string.help_header_label))
        presenter.onViewCreated()
    }

    override fun onDestroyView() {
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun showData(viewDataList: List<ProfileViewData>) {
        // The layout is looked up on every call rather than cached, so this needs a live view:
        // requireView throws if the presenter calls it before onViewCreated or once the view is
        // gone.
        requireView().findViewById<ProfileLinearLayout>(R.id.helpLinearLayout).configure(viewDataList)
    }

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
}
