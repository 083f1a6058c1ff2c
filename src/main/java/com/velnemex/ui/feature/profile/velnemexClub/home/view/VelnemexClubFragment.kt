/*
 * Shows a club screen with a header banner, a step progress bar, a list of rules and a set of menu
 * items, all filled from observable streams on a Koin-provided view model. The view model is added
 * as an observer of the fragment's lifecycle in onCreate. The streams are observed against the
 * view lifecycle once the view exists, and each emission rebuilds or toggles its part of the
 * layout. Menu clicks go to the host activity, which acts as the navigator, or to a customer
 * support contract injected on demand.
 */
package com.velnemex.ui.feature.profile.velnemexClub.home.view

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.databinding.FragmentVelnemexClubBinding
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.HelpshiftCustomerSupportContract
import com.velnemex.helper.HelpshiftCustomerSupportSectionType
import com.velnemex.ui.feature.gamification.view.VelnemexClubRuleHeader
import com.velnemex.ui.feature.gamification.view.VelnemexClubRuleView
import com.velnemex.ui.feature.profile.home.model.ProfileMenuItemKey
import com.velnemex.ui.feature.profile.home.presenter.profileMenuItems
import com.velnemex.ui.feature.profile.velnemexClub.VelnemexClubNavigator
import com.velnemex.ui.feature.profile.velnemexClub.home.model.ClubBanner
import com.velnemex.ui.feature.profile.velnemexClub.home.model.ClubProgress
import com.velnemex.ui.feature.profile.velnemexClub.home.model.ClubRuleSection
import com.velnemex.ui.feature.profile.velnemexClub.home.presenter.VelnemexClubViewModel
import com.velnemex.ui.shared.base.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class VelnemexClubFragment : BaseFragment(R.layout.fragment_velnemex_club) {
    private val binding by viewBinding(FragmentVelnemexClubBinding::bind)
    private val velnemexClubNavigator by lazy {
        // Lazy, so the cast runs on first use; the host activity must implement
        // VelnemexClubNavigator or a ClassCastException is thrown then.
        requireActivity() as VelnemexClubNavigator
    }

    /**
     * Koin's viewModel() delegate scopes the instance to this fragment, so it outlives view
     * recreation and keeps its state across it.
     */
    private val velnemexClubViewModel: VelnemexClubViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered against the fragment lifecycle, not the view lifecycle, so this happens once
        // per fragment instance and the view model gets events for the fragment's whole life.
        lifecycle.addObserver(velnemexClubViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner so they detach when the view is destroyed and are added
        // again for each new view; the callbacks touch binding, which needs a live view.
        initViewDataObservers()
    }

    private fun initViewDataObservers() {
        velnemexClubViewModel.clubRuleSection.observe(viewLifecycleOwner) {
            updateRulesSection(it)
        }
        velnemexClubViewModel.clubProgress.observe(viewLifecycleOwner) {
            updateProgress(it)
        }
        velnemexClubViewModel.clubBanner.observe(viewLifecycleOwner) {
            updateBanner(it)
        }
        velnemexClubViewModel.clubMenuItem.observe(viewLifecycleOwner) {
            // The extension renders the items into the container and routes each click to
            // onMenuItemClick.
            binding.clubMenuItems.profileMenuItems(it, ::onMenuItemClick)
        }
    }

    /**
     * With a null banner the header image and the funny status are hidden, but the regular status
     * is left as it was.
     */
    private fun updateBanner(clubBanner: ClubBanner?) {
        if (clubBanner?.largeIcon != null) {
            binding.velnemexClubHeaderImage.apply {
                this.visibility = View.VISIBLE
                clubBanner.largeIcon.let {
                    this.setAnimationFromJson(it.json, it.cacheKey)
                    // Progress is set to 0.99 before resuming, so playback continues from near the
                    // end of the animation rather than from its first frame.
                    this.progress = 0.99f
                    this.resumeAnimation()
                }
            }
        } else {
            binding.velnemexClubHeaderImage.visibility = View.GONE
        }
        clubBanner?.let {
            binding.velnemexClubRegularStatus.apply {
                this.text = getString(R.string.gamification_menu_status_name_label, it.goalRegularName)
                this.visibility = View.VISIBLE
            }
            // Marks the status text as a heading for accessibility services.
            binding.velnemexClubRegularStatus.accessibilityCompat({ _, info -> info.isHeading = true })
        }
        // goalGainedAt takes precedence: if both it and goalCuteName are set, only goalGainedAt is
        // shown.
        if (clubBanner?.goalGainedAt != null) {
            binding.velnemexClubFunnyStatus.apply {
                this.text = clubBanner.goalGainedAt
                this.visibility = View.VISIBLE
            }
        } else if (clubBanner?.goalCuteName != null) {
            binding.velnemexClubFunnyStatus.apply {
                this.text = clubBanner.goalCuteName
                this.visibility = View.VISIBLE
            }
        } else {
            binding.velnemexClubFunnyStatus.visibility = View.GONE
        }
    }

    private fun updateProgress(clubProgress: ClubProgress) {
        binding.apply {
            // configure returns the bar itself, so the chain sets the step count, then the current
            // step, then makes it visible.
            velnemexClubProgressBar.configure(clubProgress.nbStep)
                .setCurrentStep(clubProgress.progress, false).visibility = View.VISIBLE

            // A missing icon hides its view instead of leaving an earlier animation on screen.
            if (clubProgress.currentGoalIcon != null) {
                this.velnemexClubProgressLeftImage.apply {
                    this.setAnimationFromJson(clubProgress.currentGoalIcon.json, clubProgress.currentGoalIcon.json)
                    this.visibility = View.VISIBLE
                }
            } else {
                this.velnemexClubProgressLeftImage.visibility = View.GONE
            }

            if (clubProgress.nextGoalIcon != null) {
                this.velnemexClubProgressRightImage.apply {
                    this.setAnimationFromJson(clubProgress.nextGoalIcon.json, clubProgress.nextGoalIcon.json)
                    this.visibility = View.VISIBLE
                }
            } else {
                this.velnemexClubProgressRightImage.visibility = View.GONE
            }
        }
    }

    private fun updateRulesSection(ruleSection: ClubRuleSection) {
        binding.apply {
            // Each emission rebuilds the list from scratch; without clearing, headers and rules
            // would pile up on every update.
            velnemexClubRuleList.removeAllViews()

            // A null subtitle hides the label; otherwise it is shown with that text.
            ruleSection.header.subtitle?.let {
                velnemexClubGamificationLabel.visibility = View.VISIBLE
                velnemexClubGamificationLabel.text = it
            } ?: run {
                velnemexClubGamificationLabel.visibility = View.GONE
            }

            val header = VelnemexClubRuleHeader(requireContext()).apply {
                text = ruleSection.header.title
            }
            // The header is added before the rules so it stays first in the container.
            velnemexClubRuleList.addView(header)
            header.accessibilityCompat({ _, info -> info.isHeading = true })

            // Rule views are appended in the order of ruleSection.rules, each drawing its own
            // progress image from max and progress.
            val rules = ruleSection.rules.map {
                val rule = VelnemexClubRuleView(requireContext()).apply {
                    setText(it.text)
                    setProgressImage(it.max, it.progress)
                }
                velnemexClubRuleList.addView(rule)
                rule
            }
        }
    }

    override fun onResume() {
        // Runs on every resume, so the shared header title is restored whenever this fragment
        // comes back to the foreground.
        velnemexClubNavigator.setHeaderTitleRes(R.string.velnemex_club_header_label)
        super.onResume()
    }

    private fun onMenuItemClick(profileMenuItemKey: ProfileMenuItemKey) {
        when (profileMenuItemKey) {
            ProfileMenuItemKey.VelnemexClubItem.ClubAdvantages -> {
                // If userGoal or its currentGoal is null, a null key is passed on.
                velnemexClubNavigator.showAdvantages(true, velnemexClubViewModel.userGoal?.currentGoal?.key)
            }

            ProfileMenuItemKey.VelnemexClubItem.HowItWork -> {
                velnemexClubNavigator.showHowItWorks()
            }

            ProfileMenuItemKey.VelnemexClubItem.LearnMore -> {
                // The inject delegate is lazy, so the contract is resolved only when this branch
                // runs.
                val helpshiftCustomerSupportContract: HelpshiftCustomerSupportContract by inject()
                helpshiftCustomerSupportContract.showFAQsSection(requireActivity(), HelpshiftCustomerSupportSectionType.VELNEMEX_CLUB_SUPPORT)
            }

            else -> { /* Ignore */ }
        }
    }
}
