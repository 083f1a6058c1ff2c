/*
 * Builds a sample screen that stacks one VelnemexClubUsabilityView in a LinearLayout for each
 * membership-status goal, leaving out the goal keyed "newbie_membership_status". Each view gets
 * its goal's name and color, and its action and cancel buttons show toasts. The goals are read
 * synchronously from the gamification manager when the view is created.
 */
package com.velnemex.features.explorer.gamification.fragments

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.GamificationGoalFamily
import com.velnemex.extensions.toast
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.ui.feature.gamification.view.VelnemexClubUsabilityView
import android.widget.LinearLayout

class VelnemexClubUsabilityViewSampleFragment : BaseFragment() {
    private val velnemexClubUsabilityViewSampleContainer: LinearLayout get() = requireView().findViewById(R.id.velnemex_club_usability_view_sample_container)

    companion object {
        fun newInstance() = VelnemexClubUsabilityViewSampleFragment()
    }

    override fun getLayout() = R.layout.fragment_velnemex_club_view_sample

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The goals must already be available here: if getGamificationGoals() or its goals list is
        // null, the !! operators throw. Each pair holds the goal's name and its color value.
        val examples = ApplicationManager.getInstance()
                .gamificationManager
                .getGamificationGoals()!!
                .goals!!
                .filter { it.goalFamily == GamificationGoalFamily.MEMBERSHIP_STATUS }
                .filter { it.key != "newbie_membership_status" }
                .map { Pair(it.name, it.colorInt.value) }

        // Views are added in the order of the filtered goals, so an empty result leaves the
        // container empty.
        examples
                .map { example ->
                    VelnemexClubUsabilityView(requireContext()).apply {
                        // The name is passed first and the color second, matching the pair built
                        // above.
                        configure(example.first, example.second)
                        onActionButtonClicked { context.toast("onActionButtonClicked", true) }
                        onCancelButtonClicked { context.toast("onCancelButtonClicked", true) }
                    }
                }
                .forEach { velnemexClubUsabilityView ->
                    velnemexClubUsabilityViewSampleContainer.addView(velnemexClubUsabilityView)
                }

        // This listener is set on the container itself, separate from the buttons' own callbacks.
        velnemexClubUsabilityViewSampleContainer.apply {
            setOnClickListener {
                context?.toast("don't touch me there!", true)
            }
        }
    }
}
