/*
 * Shows the club achievement dialog and suspends until its result arrives. It then clears the view
 * model's stored gamification result and, only if the user asked for them, opens the advantages
 * screen for the given key.
 */
package com.velnemex.nisxp.main

import com.velnemex.ui.feature.gamification.model.VelnemexClubAlertDialogAchievementData
import com.velnemex.ui.feature.gamification.view.VelnemexClubAchievementAlertDialog
import com.velnemex.ui.feature.profile.velnemexClub.VelnemexClubActivity
import kotlinx.coroutines.rx2.await

internal class VelnemexClubAchievementResultHandler(
    private val activity: AdvancedNavigationActivity,
    private val data: VelnemexClubAlertDialogAchievementData,
    private val key: String,
) {

    suspend fun handle() {
        var withAdvantages = false
        val velnemexClubAchievementSuccessDialog = VelnemexClubAchievementAlertDialog.create(data)
        try {
            withAdvantages = velnemexClubAchievementSuccessDialog.showAlertForResult(activity.supportFragmentManager).await()
        } catch (e: Exception) {
            // A failed dialog counts as not asking for the advantages.
        }
        // This runs whether the dialog succeeded or failed, so the stored result is cleared in
        // every case that reaches this point.
        activity.advancedNavigationViewModel.cleanGamificationProgressResult()

        if (withAdvantages) {
            activity.startActivity(VelnemexClubActivity.newIntentForAdvantages(activity, key))
        }
    }

}
