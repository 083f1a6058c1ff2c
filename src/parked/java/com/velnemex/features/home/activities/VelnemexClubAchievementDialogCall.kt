/*
 * Callable that, when called, returns VelnemexClubAchievementAlertDialog.newInstance for the
 * achievement data given at construction, deferring that call until then.
 */
package com.velnemex.features.home.activities

import com.velnemex.ui.feature.gamification.model.VelnemexClubAlertDialogAchievementData
import com.velnemex.ui.feature.gamification.view.VelnemexClubAchievementAlertDialog
import io.reactivex.Single
import java.util.concurrent.Callable

internal class VelnemexClubAchievementDialogCall(private val data: VelnemexClubAlertDialogAchievementData) : Callable<Single<*>> {
    override fun call() = VelnemexClubAchievementAlertDialog.newInstance(data)
}
