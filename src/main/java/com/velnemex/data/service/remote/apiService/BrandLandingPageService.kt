/*
 * Fetches a brand landing page by id through the unauthenticated router. It suspends until the
 * router's Rx result arrives, and it reports the outcome as a Result instead of throwing.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.BrandLandingPage
import com.velnemex.data.service.remote.router.UnauthenticatedRouter
import kotlinx.coroutines.rx2.await

class BrandLandingPageService(private val unauthenticatedRouter: UnauthenticatedRouter) : BrandLandingPageServiceContract {

    override suspend fun getBrandLandingPage(pageId: Int): Result<BrandLandingPage> {
        return try {
            Result.Success(getBrandLandingPageAsync(pageId))
        } catch (exception: Exception) {
            // Any Exception thrown while awaiting, such as a request or parsing failure, is
            // returned as Result.Error carrying that exception.
            Result.Error(null, exception)
        }
    }

    private suspend fun getBrandLandingPageAsync(pageId: Int): BrandLandingPage {
        // await suspends until the Single emits and rethrows its error, which the caller above
        // catches.
        return unauthenticatedRouter.getBrandLandingPage(pageId).await()
    }
}
