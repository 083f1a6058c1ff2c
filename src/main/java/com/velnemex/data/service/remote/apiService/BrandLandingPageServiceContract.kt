/*
 * Declares a suspending landing-page lookup by id that reports failure through Result.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.BrandLandingPage

interface BrandLandingPageServiceContract {
    suspend fun getBrandLandingPage(pageId: Int): Result<BrandLandingPage>
}
