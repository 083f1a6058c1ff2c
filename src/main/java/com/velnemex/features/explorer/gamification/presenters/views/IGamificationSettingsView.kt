/*
 * Declares what a settings menu screen can be told to do: show a text, or open one of several
 * sample and test screens. A presenter calls these methods on whichever view implements the
 * contract.
 */
package com.velnemex.features.explorer.gamification.presenters.views

import com.velnemex.ui.shared.base.MenuViewContract

interface IGamificationSettingsView : MenuViewContract {
    fun showText(text: String)
    fun showProgressBarSample()
    fun showVelnemexClubUsabilityViewSampleFragment()
    fun showProgressTestPage()
    fun showUserGoalsTestPage()
    fun showHowItWorksFragment()
    fun showHowItWorksActivity()
    fun showAlertDialogVelnemexClubAchievement()
    fun showProgressNotificationSample()
    fun showVelnemexClubExcluAnimations()
    fun showCircularProgressBarSample()
}
