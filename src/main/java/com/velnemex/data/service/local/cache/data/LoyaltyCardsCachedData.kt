/*
 * Supplies the CachedData base with an in-memory store that starts empty, a DateCachePolicy named
 * "loyalty_cards" and the server call that fetches the user's loyalty cards.
 */
package com.velnemex.data.service.local.cache.data

import com.velnemex.data.model.api.LoyaltyCard
import com.velnemex.data.service.local.cache.policy.CachePolicy
import com.velnemex.data.service.local.cache.policy.DateCachePolicy
import com.velnemex.data.service.local.cache.provider.CacheProvider
import com.velnemex.data.service.local.cache.provider.MemoryCacheProvider
import com.velnemex.data.service.remote.apiService.LoyaltyCardsServiceContract
import io.reactivex.Single

/**
 * The user's loyalty cards from the server, kept for an hour.
 */
class LoyaltyCardsCachedData(private val loyaltyCardsService: LoyaltyCardsServiceContract) : CachedData<List<LoyaltyCard>>() {

    /**
     * The store belongs to this instance only, so the cached list is lost when the process ends.
     */
    override val cacheProvider: CacheProvider<List<LoyaltyCard>> = MemoryCacheProvider()

    override var cachePolicy: CachePolicy = DateCachePolicy(CACHE_DURATION, "loyalty_cards")

    /**
     * Each read of this property asks the service for a new Single.
     */
    override val remoteData: Single<List<LoyaltyCard>>
        get() = loyaltyCardsService.getLoyaltyCards()

    private companion object {
        // 60 × 60 × 1000 = 3,600,000, which is one hour counted in milliseconds.
        const val CACHE_DURATION = 60 * 60 * 1000
    }
}
