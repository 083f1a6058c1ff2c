/*
 * Runs gamification onboarding as a use case. A null parameter set fails at once with an
 * empty-params exception. Otherwise the onboarding context and the optional progress event go to
 * the helper, together with the injected manager and user store.
 */
package com.velnemex.domain.gamification.useCase

import com.velnemex.core.exception.CoreException
import com.velnemex.core.usecase.result.Either
import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.helper.GamificationHelper

class DefaultGamificationOnBoardingUseCase(
    private val gamificationManager: GamificationManager,
    private val userStore: UserStoreContract,
    private val gamificationHelper: GamificationHelper
) : GamificationOnBoardingUseCase {

    override suspend fun run(params: GamificationOnBoardingParams?): Either<CoreException, Unit> {

        if(params == null)
            return Either.Failure(CoreException.EmptyParamsException)

        gamificationHelper.manageGamificationOnBoarding(
            gamificationManager = gamificationManager,
            userStore = userStore,
            onBoardingContext = params.onBoardingContext,
            gamificationProgressEvent = params.gamificationProgressEvent
        )

        // Success carries no data and comes back whenever the helper call returns, since its
        // outcome is not checked here.
        return Either.Success(Unit)
    }

}
