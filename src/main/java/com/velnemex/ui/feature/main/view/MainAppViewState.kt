/*
 * Lists every state the main screen view can be handed; being sealed, a when over it can be
 * exhaustive, so adding a subclass forces each such when to handle it.
 */
package com.velnemex.ui.feature.main.view

import com.velnemex.ui.feature.gamification.model.VelnemexClubAlertDialogAchievementData
import com.velnemex.ui.feature.main.model.BottomNavigationBarItem

sealed class MainAppViewState {
    data class NavigateToBottomBarItem(val item: BottomNavigationBarItem) : MainAppViewState()
    data class ShowSubmissionBadge(val nbActionNeeded: Int) : MainAppViewState()
    data class ShowFirstSubmissionAlert(
        val profileIsCompleted: Boolean,
        val hasPaymentMode: Boolean
    ) : MainAppViewState()

    data class SetupBottomAppBar(val showLoyaltyCards: Boolean) : MainAppViewState()

    /**
     * States without payload are data objects: one instance each, with value equality and a
     * readable toString.
     */
    data object ShowOnboardingTutorial : MainAppViewState()
    data object ShowWebViewSubmitCompletedWithPrivacyPolicy : MainAppViewState()
    data object ShowHelpCenter : MainAppViewState()
    data object ShowPrivacyConsentNotice : MainAppViewState()

    data class ShowVelnemexClubAchievementAlertDialog(
        val key: String,
        val data: VelnemexClubAlertDialogAchievementData,
    ) : MainAppViewState()
}
