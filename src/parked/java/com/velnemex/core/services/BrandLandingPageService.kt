/*
 * Suspending contract that loads a brand landing page by id, wrapped in a Result.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.offers.brand_landing.BrandLandingPage

interface BrandLandingPageService {
	suspend fun getBrandLandingPage(pageId: Int): Result<BrandLandingPage>
}
