/*
 * Declares the main screen view as a StateView driven by a sealed set of states, each naming one
 * thing to show or do: a screen, notice, alert, badge count or bottom-bar navigation.
 */
package com.velnemex.ui.feature.main.view

import com.velnemex.ui.feature.gamification.model.VelnemexClubAlertDialogAchievementData
import com.velnemex.ui.feature.main.model.BottomNavigationBarItem
import com.velnemex.ui.shared.contract.StateView

interface MainViewContract : StateView<MainViewContract.State> {

    /**
     * Sealed, so a when over State can cover every case without an else branch.
     */
    sealed class State {
        /**
         * Payload-free states are data objects: one instance each, with a readable toString.
         */
        data object ShowHelpCenter : State()
        data object ShowPrivacyConsentNotice : State()
        data object ShowWebViewSubmitCompletedWithPrivacyPolicy : State()
        data class NavigateTo(val item: BottomNavigationBarItem) : State()
        data class ShowSubmissionBadge(val nbActionNeeded: Int) : State()
        data class ShowFirstSubmissionAlert(val profileIsCompleted: Boolean, val hasPaymentMode: Boolean) : State()
        data class ShowVelnemexClubAchievementAlertDialog(val key: String, val data: VelnemexClubAlertDialogAchievementData) : State()
    }
}
