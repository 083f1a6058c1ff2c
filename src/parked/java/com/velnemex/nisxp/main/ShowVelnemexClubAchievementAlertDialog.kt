/*
 * Asks the view to show the club achievement dialog by pushing an action that carries the achieved
 * goal's key and the dialog data.
 */
package com.velnemex.nisxp.main

import com.velnemex.core.models.entities.gamification.GamificationGoal
import com.velnemex.ui.feature.gamification.model.VelnemexClubAlertDialogAchievementData
import com.velnemex.nisxp.main.AdvancedNavigationViewModel.Action

private suspend fun AdvancedNavigationViewModel.showVelnemexClubAchievementAlertDialog(
    achievedGoal: GamificationGoal,
    data: VelnemexClubAlertDialogAchievementData
) {
    pushAction(Action.ShowVelnemexClubAchievementAlertDialog(achievedGoal.key, data))
}
