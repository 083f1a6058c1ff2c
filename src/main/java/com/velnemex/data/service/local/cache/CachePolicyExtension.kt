/*
 * Fetches remote data, transforms it and saves it to a cache, guided by a CachePolicyContract.
 * updateResource reports progress as TaskState values, while fetchResource streams ResourceState
 * values for the cached resource. Both check isValid before fetching and call dataRefreshed only
 * after the save completes. In fetchResource, saved data reaches callers only by coming back
 * through the shared cache observable. Every emitted state passes through the optional
 * memory-override callback, and errors end the stream as an Error state.
 */
package com.velnemex.data.service.local.cache

import com.velnemex.data.service.local.database.LocalResourceState
import com.velnemex.extension.subscribeOnBackground
import com.velnemex.helper.TaskState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

// Refreshes the cache from the remote source unless the cache policy still considers it valid.
fun <CacheEntity, RemoteEntity> CachePolicyContract.updateResource(
    onSaveToCache: (CacheEntity) -> Completable,
    onFetchRemoteData: () -> Single<RemoteEntity>,
    onTransformData: (RemoteEntity) -> CacheEntity,
    onUpdateMemoryOverride: ((TaskState) -> Completable)? = null
): Observable<TaskState> = Observable.defer {
    // A valid cache yields only Complete, skipping both Executing and the memory-override
    // callback.
    if (isValid()) {
        Observable.just(TaskState.Complete)
    } else {
        (onFetchRemoteData().subscribeOnBackground()
                .flatMapCompletable {
                    // dataRefreshed is not called when the fetch or the save fails.
                    onSaveToCache(onTransformData(it)).doOnComplete {
                        dataRefreshed()
                    }
                }
                .andThen(Observable.just(TaskState.Complete) as Observable<TaskState>))
                .startWith(TaskState.Executing)
                .flatMap { state ->
                    (onUpdateMemoryOverride?.invoke(state) ?: Completable.complete()).andThen(Observable.just(state))
                }
                .onErrorReturn { TaskState.Error(it) }
    }
}

/**
 * Overload for when the remote and cache types match, so the transform is the identity.
 */
fun <Entity> CachePolicyContract.updateResource(
    onSaveToCache: (Entity) -> Completable,
    onFetchRemoteData: () -> Single<Entity>,
    onUpdateMemoryOverride: ((TaskState) -> Completable)? = null
): Observable<TaskState> =
    updateResource(onSaveToCache, onFetchRemoteData, { it }, onUpdateMemoryOverride)

// Emits the cached value first, fetches remote data when the cache is missing or obsolete,
// then follows every later change of the cache.
fun <CacheEntity, RemoteEntity> CachePolicyContract.fetchResource(
    onLoadFromCache: () -> Observable<LocalResourceState<CacheEntity>>,
    onSaveToCache: (CacheEntity) -> Completable,
    onFetchRemoteData: () -> Single<RemoteEntity>,
    onTransformData: (RemoteEntity) -> CacheEntity,
    onLoadFromMemoryOverride: ((CacheEntity) -> Observable<CacheEntity>)? = null,
    onUpdateMemoryOverride: ((ResourceState<CacheEntity?>) -> Completable)? = null
): Observable<ResourceState<CacheEntity?>> {
    // Saves the remote data to the cache without emitting; the cache observable reports the new value.
    val updateResource: Observable<ResourceState<CacheEntity?>> = Observable.defer {
        // Deferred so the fetch starts only when the first-state branch subscribes to it.
        onFetchRemoteData()
            .subscribeOnBackground()
            .flatMapCompletable {
                onSaveToCache(onTransformData(it)).doOnComplete {
                    dataRefreshed()
                }
            }
            .andThen(Observable.empty<ResourceState<CacheEntity?>>())
    }

    // switchMap drops the previous memory-override observable when the cache emits again. debounce
    // keeps only the last of emissions that are closer than 50 ms apart: for values at 0 and 30
    // ms, only the second passes, at 80 ms.
    val loadFromCache: Observable<LocalResourceState<CacheEntity>> = onLoadFromCache()
            .switchMap {
                when (it) {
                    is LocalResourceState.Present -> {
                        onLoadFromMemoryOverride?.invoke(it.data)
                                ?.map<LocalResourceState<CacheEntity>> { LocalResourceState.Present(it) }
                                ?: Observable.just(it)
                    }
                    else -> Observable.just(it)
                }
            }
            .debounce(50, TimeUnit.MILLISECONDS)
            .share()

    val firstStateFlow = loadFromCache
            .subscribeOnBackground()
            .take(1)
            .flatMap<ResourceState<CacheEntity?>> {
                // On the first value, NotFound emits Loading and starts a fetch; the fetched data
                // arrives later through nextStatsFlow.
                when (it) {
                    is LocalResourceState.Present -> {
                        // Present cache data is emitted as-is while the cache is valid; otherwise
                        // it is emitted as Obsolete, followed by a refresh.
                        if (isValid()) {
                            Observable.just(ResourceState.Present(it.data))
                        } else {
                            updateResource.startWith(Observable.just(ResourceState.Obsolete(it.data)))
                        }
                    }
                    is LocalResourceState.NotFound -> updateResource.startWith(Observable.just(ResourceState.Loading()))
                }
            }
    // Later cache values are relayed as Present, and a later NotFound becomes Present(null) rather
    // than Loading.
    val nextStatsFlow = loadFromCache
            .subscribeOnBackground()
            .skip(1)
            .flatMap<ResourceState<CacheEntity?>> {
                when (it) {
                    is LocalResourceState.NotFound -> Observable.just(ResourceState.Present(null))
                    is LocalResourceState.Present -> Observable.just(ResourceState.Present(it.data))
                }
            }
    // distinctUntilChanged drops a state equal to the one before it, such as a repeated Present
    // with the same data.
    return Observable.merge<ResourceState<CacheEntity?>>(firstStateFlow, nextStatsFlow)
            .distinctUntilChanged()
            .flatMap {
                (onUpdateMemoryOverride?.invoke(it) ?: Completable.complete()).andThen(Observable.just(it))
            }
            .onErrorReturn {
                // An error from the fetch, save, cache load or memory override ends the stream
                // with this single Error state.
                ResourceState.Error<CacheEntity?>(it)
            }
}
