/*
 * Suspending contract that loads a brand landing page by id and updates an age-restriction
 * selection date.
 */
package com.velnemex.data.repository

import com.velnemex.data.model.api.BrandLandingPage
import com.velnemex.data.service.remote.apiService.Result

interface BrandLandingPageRepository {
    suspend fun getBrandLandingPage(
        pageId: Int
    ): Result<BrandLandingPage>

    suspend fun updateLastAgeRestrictionSelectionDate(
        pageId: Int
    )
}
