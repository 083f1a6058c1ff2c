/*
 * Implements the gamification contract over two clients built at construction: goals come from the
 * unauthenticated CDN client, while achievements and progress posts go through a client given the
 * access token. Each method hands back the API's Single directly, so no request runs until it is
 * subscribed.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.gamification.GamificationAchievementResult
import com.velnemex.core.models.entities.gamification.GamificationGoals
import com.velnemex.core.models.entities.gamification.GamificationProgressResult
import com.velnemex.core.models.entities.gamification.GamificationProgressesPost
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.core.network.api.AuthenticatedApi
import com.velnemex.core.network.api.UnauthenticatedApi

import io.reactivex.Single

class GamificationService(accessToken: String?) : GamificationServiceInterface {
	/**
	 * The token may be null; it is passed to the client factory as given.
	 */
	private val authenticatedApi: AuthenticatedApi = VelnemexRestClient.createAuthenticatedApi(AuthenticatedApi::class.java, accessToken)
	/**
	 * Used only by getGoals.
	 */
	private val unauthenticatedApiCDN: UnauthenticatedApi = VelnemexRestClient.createUnauthenticatedApi(UnauthenticatedApi::class.java, isCdn = true)

	override fun getGoals(fingerprint: Int?): Single<GamificationGoals> {
		return unauthenticatedApiCDN.getGamificationGoals(fingerprint)
	}

	override fun getAchievements(): Single<GamificationAchievementResult> {
		return authenticatedApi.getAchievementResult()
	}

	override fun sendProgresses(gamificationProgressesPost: GamificationProgressesPost): Single<GamificationProgressResult> {
		return authenticatedApi.sendProgresses(gamificationProgressesPost)
	}
}
