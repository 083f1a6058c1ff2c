/*
 * Fetches a brand landing page from the remote service on the IO dispatcher and, on success,
 * overlays the locally stored time of the last age-restriction selection for that page.
 * updateLastAgeRestrictionSelectionDate records that time, so later fetches carry it.
 */
package com.velnemex.data.repository

import com.velnemex.data.model.api.BrandLandingPage
import com.velnemex.data.service.local.database.store.DataPersistenceStoreContract
import com.velnemex.data.service.remote.apiService.BrandLandingPageServiceContract
import com.velnemex.data.service.remote.apiService.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class APIStoreBrandLandingPageRepository(
    private var brandLandingPageService: BrandLandingPageServiceContract,
    private var dataPersistenceStore: DataPersistenceStoreContract,
    private var ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BrandLandingPageRepository {

    override suspend fun getBrandLandingPage(pageId: Int): Result<BrandLandingPage> {
        return withContext(ioDispatcher) {
            val brandLandingPageResult = brandLandingPageService.getBrandLandingPage(pageId)
            if (brandLandingPageResult is Result.Success) {
                // Dates are keyed by page id. A page with no recorded selection yields null, and
                // the page keeps whatever value the service returned.
                val lastAgeRestrictionSelectionDate = dataPersistenceStore.brandLandingPageLastRestrictionSelectionDate.get().lastAgeRestrictionSelectionDates[pageId]
                lastAgeRestrictionSelectionDate?.let {
                    brandLandingPageResult.data.lastAgeRestrictionSelectionDate = it
                }
            }
            return@withContext brandLandingPageResult
        }

    }

    override suspend fun updateLastAgeRestrictionSelectionDate(pageId: Int) {
        // Runs on the caller's context rather than ioDispatcher. It stamps the current epoch
        // milliseconds for this page, replacing any earlier entry, and then writes the whole map
        // back with set.
        val dates = dataPersistenceStore.brandLandingPageLastRestrictionSelectionDate.get().apply {
            lastAgeRestrictionSelectionDates[pageId] = System.currentTimeMillis()
        }
        dataPersistenceStore.brandLandingPageLastRestrictionSelectionDate.set(dates)
    }
}
