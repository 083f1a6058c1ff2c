/*
 * Contract for cache freshness: check it, mark it fresh, or mark it stale.
 */
package com.velnemex.core.cache.policy

interface CachePolicy {

    fun isValid(): Boolean

    fun validate()

    fun invalidate()
}
