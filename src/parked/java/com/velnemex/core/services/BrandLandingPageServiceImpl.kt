/*
 * Loads a brand landing page through the unauthenticated API and turns the outcome into a Result
 * instead of throwing.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.offers.brand_landing.BrandLandingPage
import com.velnemex.core.network.api.UnauthenticatedApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await

class BrandLandingPageServiceImpl(private val unauthenticatedApi: UnauthenticatedApi) : BrandLandingPageService {

	override suspend fun getBrandLandingPage(pageId: Int): Result<BrandLandingPage> {
		// Any exception from the request becomes an Error with a null first argument and the cause
		// kept.
		return try {
			val deferred = getBrandLandingPageAsync(pageId)
			Result.Success(deferred.await())
		} catch (e: Exception) {
			Result.Error(null, e)
		}
	}

	private suspend fun getBrandLandingPageAsync(pageId: Int): Deferred<BrandLandingPage> {
		// Awaits the Rx Single on the IO dispatcher in a fresh scope.
		return CoroutineScope(Dispatchers.IO).async {
			unauthenticatedApi.getBrandLandingPage(pageId).await()
		}
	}
}
