/*
 * Carries onboarding input to the use case: the context is required, while the progress event may
 * be null.
 */
package com.velnemex.domain.gamification.useCase

import com.velnemex.data.model.api.GamificationOnboardingContext
import com.velnemex.helper.GamificationProgressEvent

data class GamificationOnBoardingParams (
    val onBoardingContext: GamificationOnboardingContext,
    val gamificationProgressEvent: GamificationProgressEvent?
)
