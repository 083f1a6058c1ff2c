package com.velnemex.data.service.local.cache.policy

/**
 * Controls when a cached data is invalid.
 */
interface CachePolicy {
    /**
     * Invalidates the current cache manually.
     */
    fun invalidate()

    /**
     * @return true if the cache is valid.
     */
    val isValid: Boolean

    /**
     * Marks the cache as fresh once remote data is stored.
     */
    fun validate()
}
