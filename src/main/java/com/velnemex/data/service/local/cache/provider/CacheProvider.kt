/*
 * Storage contract for cached values: stream LocalResult states, store a value, restore a default.
 */
package com.velnemex.data.service.local.cache.provider

import com.velnemex.data.service.local.cache.LocalResult

import io.reactivex.Observable

interface CacheProvider<T> {
    fun getData(): Observable<LocalResult<T>>

    fun resetToDefault()

    fun setData(dataToCache: T)
}
