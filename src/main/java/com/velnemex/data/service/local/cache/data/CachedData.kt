/*
 * Combines a cache provider, a validity policy and a remote Single into one stream of DataResult
 * values. The value property reads the provider. A missing entry triggers remoteCall. A valid
 * entry is emitted as Present. An expired one is emitted as Obsolete before the remote fetch. On
 * success, remoteCall emits nothing itself: it marks the policy valid and stores the result, so
 * any fresh value must come back through the provider's stream.
 */
package com.velnemex.data.service.local.cache.data

import com.velnemex.data.service.local.cache.DataResult
import com.velnemex.data.service.local.cache.LocalResult
import com.velnemex.data.service.local.cache.policy.CachePolicy
import com.velnemex.data.service.local.cache.provider.CacheProvider

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 *  This class acts as a repository for some data, the datas can be fetched from the remote source if not found in cache and if the cache is invalid.
 */
abstract class CachedData<T> {

    abstract val cacheProvider: CacheProvider<T>

    abstract var cachePolicy: CachePolicy

    protected abstract val remoteData: Single<T>

    fun invalidate() {
        cachePolicy.invalidate()
    }

    fun reset() {
        // Invalidating first leaves the default written by resetToDefault stale, so the next read
        // emits it as Obsolete and fetches remotely.
        invalidate()
        cacheProvider.resetToDefault()
    }

    val isValid: Boolean
        get() = cachePolicy.isValid

    /**
     * Each provider emission is mapped separately, so a stored value only appears as Present once
     * the provider emits again after remoteCall's setData.
     */
    val value: Observable<DataResult<T>>
        get() = cacheProvider.getData()
            .flatMap { localResult ->
                when (localResult) {
                    is LocalResult.NotFound -> remoteCall()
                    is LocalResult.Present -> if (isValid) Observable.just(
                        DataResult.Present(localResult.value)
                    ) else remoteCall().startWith(
                        DataResult.Obsolete(localResult.value)
                    )
                }
            }

    fun getValuePresent(): Single<DataResult<T>> {
        // Skips Obsolete items. It fails with an error if the stream ends before any Present,
        // NotFound-driven or Error item arrives.
        return value.filter { it !is DataResult.Obsolete<T> }.firstOrError()
    }

    private fun remoteCall(): Observable<DataResult<T>> {
        return remoteData.subscribeOn(Schedulers.io())
            .doOnSuccess {
                cachePolicy.validate()
                cacheProvider.setData(it)
            }
            .ignoreElement()
            .toObservable<DataResult<T>>()
            .onErrorReturn { throwable -> DataResult.Error(throwable) }

    }

    fun setValue(value: T) {
        cacheProvider.setData(value)
    }
}
