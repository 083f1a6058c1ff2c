/*
 * Immutable progress data: a step count, a float progress value, and optional Lottie icons for the
 * current and next goal.
 */
package com.velnemex.ui.feature.profile.velnemexClub.home.model

import com.velnemex.ui.shared.model.LottieJson

data class ClubProgress(
    val nbStep: Int,
    val progress: Float,
    val currentGoalIcon: LottieJson?,
    val nextGoalIcon: LottieJson?
)
