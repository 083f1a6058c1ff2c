/*
 * Supplies the CachedData base with an in-memory store that starts empty, a DateCachePolicy named
 * "loyalty_programs" and the server call for the loyalty program list.
 */
package com.velnemex.data.service.local.cache.data

import com.velnemex.data.model.api.LoyaltyProgram
import com.velnemex.data.service.local.cache.policy.CachePolicy
import com.velnemex.data.service.local.cache.policy.DateCachePolicy
import com.velnemex.data.service.local.cache.provider.CacheProvider
import com.velnemex.data.service.local.cache.provider.MemoryCacheProvider
import com.velnemex.data.service.remote.apiService.LoyaltyCardsServiceContract
import io.reactivex.Single

/**
 * The loyalty programs from the server, kept for an hour.
 */
class LoyaltyProgramsCachedData(private val loyaltyCardsService: LoyaltyCardsServiceContract) : CachedData<List<LoyaltyProgram>>() {

    /**
     * This store is separate from the loyalty cards cache, even though both use the same service.
     */
    override val cacheProvider: CacheProvider<List<LoyaltyProgram>> = MemoryCacheProvider()

    /**
     * The policy name differs from the cards cache's "loyalty_cards", so the two expiries are
     * tracked apart.
     */
    override var cachePolicy: CachePolicy = DateCachePolicy(CACHE_DURATION, "loyalty_programs")

    /**
     * The getter builds a new Single on each read.
     */
    override val remoteData: Single<List<LoyaltyProgram>>
        get() = loyaltyCardsService.getLoyaltyPrograms()

    private companion object {
        // 60 × 60 × 1000 = 3,600,000 milliseconds, one hour.
        const val CACHE_DURATION = 60 * 60 * 1000
    }
}
