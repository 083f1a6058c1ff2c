package com.velnemex.data.service.local.cache.provider

import com.velnemex.data.service.local.cache.LocalResult
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Keeps the cached value in memory for the life of the process; nothing is stored at first.
 */
class MemoryCacheProvider<T> : CacheProvider<T> {

    private val data = BehaviorSubject.createDefault<LocalResult<T>>(LocalResult.NotFound())

    override fun getData(): Observable<LocalResult<T>> = data

    override fun resetToDefault() {
        data.onNext(LocalResult.NotFound())
    }

    override fun setData(dataToCache: T) {
        data.onNext(LocalResult.Present(dataToCache))
    }
}
