package com.velnemex.features.gamification.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.google.android.material.tabs.TabLayout
import com.velnemex.R
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.gamification.adapters.AdvantagesPagerAdapter
import com.velnemex.features.gamification.presenters.VelnemexClubAdvantagesPresenter
import com.velnemex.features.gamification.presenters.views.IVelnemexClubAdvantagesView
import com.velnemex.ui.feature.profile.velnemexClub.VelnemexClubActivity
import kotlinx.android.synthetic.main.fragment_velnemex_club_advantages.*

class VelnemexClubAdvantagesFragment : BaseFragment(), IVelnemexClubAdvantagesView {
    companion object {
        private const val GOAL_KEY = "goal_key"

        fun newInstance(goalKey: String?): VelnemexClubAdvantagesFragment {
            val args = Bundle()
            args.putString(GOAL_KEY, goalKey)
            val fragment = VelnemexClubAdvantagesFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override val trackingScreenViewEvent: Event.Screen.VelnemexClub.Rewards = Event.Screen.VelnemexClub.Rewards

    @LayoutRes
    override fun getLayout(): Int = R.layout.fragment_velnemex_club_advantages
    private var adapter: AdvantagesPagerAdapter? = null
    private lateinit var presenter: VelnemexClubAdvantagesPresenter

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Swipes move the tab indicator; the tab listener added in showContent moves the pager on
        // tab taps, so both stay in step.
        advantagesViewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                advantagesTabLayout
            )
        )
        // The presenter is built after the pager listener is attached, because it may call
        // showContent straight away. The goal key may be null.
        presenter = VelnemexClubAdvantagesPresenter(this, arguments?.getString(GOAL_KEY))
        presenter.onViewCreated()
    }

    override fun showContent(
        dataList: MutableList<IVelnemexClubAdvantagesView.Data>,
        initialIndex: Int?
    ) {
        // Without a context (fragment detached) nothing is shown.
        context?.let {
            adapter = AdvantagesPagerAdapter(it, dataList)
            advantagesViewPager.setAdapter(adapter)
            val tableLayout = advantagesTabLayout
            // Tabs are added in list order, so a tab's position equals its page index.
            dataList.forEachIndexed { index, data ->
                tableLayout.newTab().setText(data.goalName).also { tab -> tab.tag = index }
                    .let { tableLayout.addTab(it) }
            }
            tableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
                override fun onTabSelected(tab: TabLayout.Tab) {
                    advantagesViewPager.setCurrentItem(tab.position)
                }
            })
            // A null index opens the first page.
            advantagesViewPager.setCurrentItem(initialIndex ?: 0)
        }
    }

    override fun onDestroyView() {
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    // The title is only set when hosted by VelnemexClubActivity.
    override fun onResume() {
        (requireActivity() as? VelnemexClubActivity)?.setHeaderTitle(
            this.resources.getString(
                R.string.velnemex_club_rewards_header_label
            )
        )
        super.onResume()
    }
}
