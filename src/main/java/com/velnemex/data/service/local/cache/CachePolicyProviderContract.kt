/*
 * Declares how callers get cache policies and drop cached state by key. Interval policies default
 * to seconds.
 */
package com.velnemex.data.service.local.cache

import io.reactivex.Completable
import java.util.concurrent.TimeUnit

interface CachePolicyProviderContract {

    fun intervalPolicy(key: String, interval: Long, timeUnit: TimeUnit = TimeUnit.SECONDS): CachePolicyContract

    fun noPolicy(): CachePolicyContract

    fun invalidateCache(key: String): Completable

    fun clearCache(key: String, action: () -> Completable): Completable

}
