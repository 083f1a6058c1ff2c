package com.velnemex.ui.feature.gamification.model

import com.velnemex.ui.shared.model.LottieJson

/**
 * The goals bar of a club progress notification: the current and next level icons at its ends, one
 * step per goal, moving from the completed goals to the overall completion.
 */
class ProgressBarData(
    currentLevelIcon: LottieJson?,
    nextLevelIcon: LottieJson?,
    totalGoals: Int,
    completedGoals: Float?,
    completion: Float
) {
    val leftLottieJson: LottieJson? = currentLevelIcon
    val rightLottieJson: LottieJson? = nextLevelIcon
    val nbStep: Int = totalGoals
    val oldStep: Float? = completedGoals
    val newStep: Float = completion
}
