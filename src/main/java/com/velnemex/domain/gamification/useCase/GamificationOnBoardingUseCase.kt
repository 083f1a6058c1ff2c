/*
 * Declares the onboarding use case, which returns Unit and takes nullable parameters.
 */
package com.velnemex.domain.gamification.useCase

import com.velnemex.core.usecase.UseCase
import kotlin.Unit

interface GamificationOnBoardingUseCase : UseCase<Unit, GamificationOnBoardingParams?>
