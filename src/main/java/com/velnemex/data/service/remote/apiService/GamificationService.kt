/*
 * Forwards gamification calls to two routers. Achievements and progress uploads go through the
 * gamification router, while goals come from the unauthenticated CDN router. Nothing is
 * transformed or cached here, and each method returns the router's Single as it is.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.GamificationAchievementResult
import com.velnemex.data.model.api.GamificationGoals
import com.velnemex.data.model.api.GamificationProgressResult
import com.velnemex.data.model.api.GamificationProgressesPost
import com.velnemex.data.service.remote.router.GamificationRouter
import com.velnemex.data.service.remote.router.UnauthenticatedCDNRouter
import io.reactivex.Single

class GamificationService(
    private val gamificationRouter: GamificationRouter,
    private val unauthenticatedCDNRouter: UnauthenticatedCDNRouter
) : GamificationServiceContract {

  override fun getAchievements(): Single<GamificationAchievementResult> {
    return gamificationRouter.getAchievementResult()
  }

  override fun sendProgresses(gamificationProgressesPost: GamificationProgressesPost): Single<GamificationProgressResult> {
    return gamificationRouter.postGamificationProgresses(gamificationProgressesPost)
  }

  /**
   * The fingerprint may be null. It is forwarded unchanged, and the router decides what null
   * means.
   */
  override fun getGoals(fingerprint: Long?): Single<GamificationGoals> {
    return unauthenticatedCDNRouter.getGamificationGoals(fingerprint)
  }
}
