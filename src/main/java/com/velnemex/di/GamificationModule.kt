/*
 * Binds the gamification interfaces to their default implementations as Koin factories, so each
 * injection builds a new instance.
 */
package com.velnemex.di

import com.velnemex.data.manager.DefaultGamificationManager
import com.velnemex.data.manager.GamificationManager
import com.velnemex.domain.gamification.useCase.DefaultGamificationOnBoardingUseCase
import com.velnemex.domain.gamification.useCase.GamificationOnBoardingUseCase
import com.velnemex.helper.DefaultGamificationHelper
import com.velnemex.helper.GamificationHelper
import org.koin.dsl.module

val gamificationModule = module {
    // The two get() calls resolve by type when the manager is created, and the store comes from
    // ApplicationStore rather than from Koin.
    factory<GamificationManager> { DefaultGamificationManager(get(), get(), ApplicationStore.gamificationStore) }
    factory<GamificationOnBoardingUseCase> { DefaultGamificationOnBoardingUseCase(
        get(),
        get(),
        get(),
    ) }
    factory<GamificationHelper> { DefaultGamificationHelper() }
}
