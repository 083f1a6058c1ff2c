/*
 * Carries a progress bar's end animations, step count and old and new step positions.
 */
package com.velnemex.features.gamification.data

import com.velnemex.core.models.entities.ui.LottieJson

class ProgressBarData(val leftLottieJson: LottieJson?, val rightLottieJson: LottieJson?, val nbStep: Int, val oldStep: Float?, val newStep: Float)
