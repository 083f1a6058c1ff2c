/*
 * Declares gamification operations that take their managers and stores as parameters instead of
 * holding them. One returns current goals as an Observable, one sends progresses as a Maybe
 * result, and one handles onboarding for a given context. The nullable GamificationProgressEvent
 * lets a caller pass no progress callback.
 */
package com.velnemex.helper

import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.GamificationOnboardingContext
import com.velnemex.data.model.api.GamificationProgressResult
import com.velnemex.data.model.api.UserGoals
import com.velnemex.data.service.local.database.store.UserStoreContract

import io.reactivex.Maybe
import io.reactivex.Observable

interface GamificationHelper {

    fun getLocalCurrentGamificationGoals(gamificationManager: GamificationManager): Observable<UserGoals>

    fun sendLocalGamificationProgresses(
        gamificationManager: GamificationManager,
        offersManager: OffersManagerContract,
        gamificationProgressEvent: GamificationProgressEvent?
    ): Maybe<GamificationProgressResult>

    fun manageGamificationOnBoarding(
        gamificationManager: GamificationManager,
        userStore: UserStoreContract,
        onBoardingContext: GamificationOnboardingContext,
        gamificationProgressEvent: GamificationProgressEvent?
    )
}
