/*
 * Declares the view contract for showing gamification advantages, where each Data entry bundles
 * one goal's key, name, optional Lottie icon and advantages.
 */
package com.velnemex.features.gamification.presenters.views

import com.velnemex.core.models.entities.gamification.GamificationAdvantages
import com.velnemex.core.models.entities.ui.LottieJson
import com.velnemex.features.commons.presenters.IView

interface IVelnemexClubAdvantagesView: IView {

    data class Data(
            val goalKey: String,
            val goalName: String,
            val goalIconLottieJson: LottieJson?,
            val advantages: GamificationAdvantages
    )

    /**
     * All entries arrive in one call, and initialIndex is nullable, so callers may omit it.
     */
    fun showContent(dataList: List<Data>, initialIndex: Int?)

}
