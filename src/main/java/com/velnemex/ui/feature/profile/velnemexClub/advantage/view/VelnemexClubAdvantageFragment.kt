/*
 * Shows club advantages as swipeable pages with matching tabs, opening on the page whose goal key
 * matches the one passed in. The view model is registered as a lifecycle observer in onCreate, and
 * its clubAdvantage live data drives updateContent. That method refills the pager adapter,
 * rebuilds the tab mediator and picks the start page. onResume sets the host's header title when
 * the activity is a HeaderNavigator.
 */
package com.velnemex.ui.feature.profile.velnemexClub.advantage.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velnemex.R
import com.velnemex.databinding.FragmentVelnemexClubAdvantagesBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.ui.feature.profile.velnemexClub.HeaderNavigator
import com.velnemex.ui.feature.profile.velnemexClub.advantage.datasource.AdvantagesPagerAdapter
import com.velnemex.ui.feature.profile.velnemexClub.advantage.model.ClubAdvantage
import com.velnemex.ui.feature.profile.velnemexClub.advantage.presenter.VelnemexClubAdvantageViewModel
import com.velnemex.ui.shared.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class VelnemexClubAdvantageFragment :
    BaseFragment(R.layout.fragment_velnemex_club_advantages) {

    private val viewModel: VelnemexClubAdvantageViewModel by viewModel()
    private val binding by viewBinding(FragmentVelnemexClubAdvantagesBinding::bind)

    private var adapter = AdvantagesPagerAdapter()

    /**
     * Kept so the previous mediator can be detached before a new one is built on each data update.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.advantagesViewPager.adapter = adapter

        binding.advantagesViewPager.offscreenPageLimit = 1

        // Null when the fragment was not built through create; then no item matches and the first
        // page is shown.
        val goalKeyInput = arguments?.getString(GOAL_KEY)

        initViewDataObservers(goalKeyInput)
    }

    /**
     * Initialize all data observables from the ViewModel
     */
    private fun initViewDataObservers(goalKeyInput: String?) {
        viewModel.clubAdvantage.observe(viewLifecycleOwner,
            Observer {
                if (it != null) updateContent(it, goalKeyInput)
            })
    }

    private fun updateContent(items: List<ClubAdvantage>, goalKeyInput: String?) {
        adapter.updateData(items)

        val advantagesTabLayout = binding.advantagesTabLayout

        // Detaching first stops two mediators from syncing the same tabs and pager.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            binding.advantagesTabLayout,
            binding.advantagesViewPager
        ) { tab, position: Int ->
            tab.text = items[position].goalName
            tab.tag = position
        }.also { it.attach() }

        advantagesTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.advantagesViewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The match ignores case, so an input of "gold" matches a key of "GOLD"; with no match,
        // indexOfFirst returns -1.
        val goalPosition = items.indexOfFirst {
            it.goalKey.equals(goalKeyInput, true)
        }

        // A -1 from a failed match falls back to the first page.
        val position = if (goalPosition < 0) 0 else goalPosition

        // Posted to the view's message queue so the page switch runs after the current update
        // pass.
        binding.advantagesViewPager.post {
            binding.advantagesViewPager.currentItem = position
        }
    }

    companion object {

        private const val GOAL_KEY = "goal_key"

        /**
         * Storing the goal key in the arguments lets it survive re-creation of the fragment;
         * onViewCreated reads it back.
         */
        fun create(goalKey: String?) = VelnemexClubAdvantageFragment().apply {
            arguments = Bundle().apply {
                putString(GOAL_KEY, goalKey)
            }
        }
    }

    /**
     * The title is set on every resume. The safe cast does nothing when the host activity is not a
     * HeaderNavigator.
     */
    override fun onResume() {
        (requireActivity() as? HeaderNavigator)?.setHeaderTitleRes(R.string.velnemex_club_rewards_header_label)
        super.onResume()
    }
}
