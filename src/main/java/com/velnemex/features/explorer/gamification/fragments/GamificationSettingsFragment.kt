/*
 * A settings screen in the explorer that pairs a GamificationSettingsPresenter with this fragment,
 * which acts as its view. The presenter is created in initPresenter and calls the show methods.
 * Each show method opens a gamification testing or sample screen, mostly as a fragment pushed
 * through the activity's showFragment extension. The header label comes from a string resource.
 */
package com.velnemex.features.explorer.gamification.fragments

import com.velnemex.R
import com.velnemex.ui.feature.application.SharedActivityContext
import com.velnemex.extension.showFragment
import com.velnemex.features.explorer.gamification.presenters.GamificationSettingsPresenter
import com.velnemex.features.explorer.gamification.presenters.views.IGamificationSettingsView
import com.velnemex.features.explorer.main.TextDisplayFragment
import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.ui.feature.profile.velnemexClub.howItWorks.view.GamificationHowItWorksFragment
import com.velnemex.ui.feature.gamification.view.GamificationHowItWorksActivity

class GamificationSettingsFragment : ExplorerFragment<GamificationSettingsPresenter>(), IGamificationSettingsView {

    /**
     * Passing this makes the fragment the IGamificationSettingsView that the presenter receives.
     */
    override fun initPresenter() {
        presenter = GamificationSettingsPresenter(this)
    }

    override val headerLabel: String get() {
        return getString(R.string.settings_gamification_label)
    }

    /**
     * Uses SharedActivityContext.currentActivity rather than this fragment's own activity, and the
     * !! throws if no current activity is set.
     */
    override fun showHowItWorksActivity() {
        startActivity(GamificationHowItWorksActivity.newIntent(SharedActivityContext.currentActivity!!))
    }

    override fun showAlertDialogVelnemexClubAchievement() {
        // The safe call means nothing is shown when the fragment is not attached to an activity.
        // The same holds for every showFragment call below.
        activity?.showFragment(AlertDialogVelnemexClubAchievementTestingFragment.newInstance())
    }

    override fun showVelnemexClubExcluAnimations() {
        activity?.showFragment(GamificationExcluAnimationFragment.newInstance())
    }

    override fun showUserGoalsTestPage() {
        activity?.showFragment(GamificationUserGoalsTestingFragment.newInstance())
    }

    override fun showProgressTestPage() {
        activity?.showFragment(GamificationProgressTestingFragment.newInstance())
    }

    override fun showHowItWorksFragment() {
        // Unlike the other screens, this one is created through its constructor rather than a
        // newInstance factory.
        activity?.showFragment(GamificationHowItWorksFragment())
    }

    override fun showProgressNotificationSample() {
        activity?.showFragment(GamificationProgressNotificationSampleFragment.newInstance())
    }

    override fun showText(text: String) {
        // The given text is passed unchanged to TextDisplayFragment for display.
        activity?.showFragment(TextDisplayFragment.newInstance(text))
    }

    override fun showProgressBarSample() {
        activity?.showFragment(GamificationProgressBarSampleFragment.newInstance())
    }

    override fun showCircularProgressBarSample() {
        activity?.showFragment(CircularProgressBarSampleFragment.newInstance())
    }

    override fun showVelnemexClubUsabilityViewSampleFragment() {
        activity?.showFragment(VelnemexClubUsabilityViewSampleFragment.newInstance())
    }

    companion object {
        fun newInstance(): GamificationSettingsFragment {
            return GamificationSettingsFragment()
        }
    }
}
